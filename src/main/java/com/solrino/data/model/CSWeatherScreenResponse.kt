/*
 * Holds the weather screen payload with every field nullable and maps it to CSWeatherScreenModel,
 * turning absent text, lists and maps into empty values.
 */
package com.solrino.data.model

import com.solrino.domain.model.beacons.csasmr.CSWeatherScreenModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CSWeatherScreenResponse(
    @param:Json(name = "title") val title: String?,
    @param:Json(name = "subtitle") val subtitle: String?,
    @param:Json(name = "weathers") val weathers: List<CSWeatherItemResponse>?,
    @param:Json(name = "screenAnalytics") val screenAnalytics: Map<String, String>?,
) {
    fun toDomain() = CSWeatherScreenModel(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        weathers = weathers?.map { it.toDomain() }.orEmpty(),
        screenAnalytics = screenAnalytics.orEmpty(),
    )
}
