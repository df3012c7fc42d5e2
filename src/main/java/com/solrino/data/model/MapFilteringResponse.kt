/*
 * Holds the map filter lists read from JSON and converts them to the domain model, where each
 * absent list becomes an empty one.
 */
package com.solrino.data.model

import com.solrino.domain.model.map.MapFilteringModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapFilteringResponse(
    @Json(name = "topFilters") val topFilters: List<MapFilterResponse>?,
    @Json(name = "categories") val categoryFilters: List<MapFilterResponse>?,
) {

    /**
     * A null list becomes empty, so callers never see null here.
     */
    fun toDomain(): MapFilteringModel {
        return MapFilteringModel(
            topFilters = topFilters?.map { it.toDomain() } ?: listOf(),
            categoryFilters = categoryFilters?.map { it.toDomain() } ?: listOf(),
        )
    }
}
