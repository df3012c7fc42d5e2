package com.solrino.data.model

import com.solrino.domain.model.bespoketour.BespokeTourInterestItemModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BespokeTourInterestItemResponse(
    @Json(name = "item") val itemId: String?,
    @Json(name = "type") val typeLabel: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "imageUrl") val imageUrl: String?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
) {
    /**
     * Every null field becomes an empty string or empty map, so the domain model never holds null.
     */
    fun toDomain() = BespokeTourInterestItemModel(
        itemId = itemId.orEmpty(),
        typeLabel = typeLabel.orEmpty(),
        title = title.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        analytics = analytics.orEmpty(),
    )
}
