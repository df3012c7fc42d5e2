/*
 * Holds an image as read from JSON, with every field optional, and turns it into the domain image
 * model.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.ImageContainerImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageContainerImageResponse(
    @Json(name = "url")
    val url: String?,
    @Json(name = "altText")
    val altText: String?,
    @Json(name = "copyrightText")
    val copyrightText: String?,
    @Json(name = "altAnalytics")
    val altAnalytics: Map<String, String>?
) {
    /**
     * Nulls become "" or an empty map, so {"url": null} maps to a model whose url is "".
     */
    fun toDomain(): ImageContainerImageModel =
        ImageContainerImageModel(
            url ?: "",
            altText ?: "",
            copyrightText ?: "",
            altAnalytics ?: emptyMap()
        )
}
