/*
 * Holds one milestone period decoded from JSON and maps it to MilestonePeriodModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.MilestonePeriodModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MilestonePeriodResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "imageSmall") val imageSmall: ImageContainerImageResponse?,
    @Json(name = "image") val image: ImageContainerImageResponse?,
    @Json(name = "date") val date: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "analytics") val analytics: Map<String, String>?
){
    fun toDomain(): MilestonePeriodModel {
        return MilestonePeriodModel(
            title = title ?: "",
            imageSmall = imageSmall?.url ?: "",
            image = image?.url ?: "",
            date = date ?: "",
            description = description ?: "",
            analytics = analytics ?: emptyMap()
        )
    }
}
