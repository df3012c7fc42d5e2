/*
 * Holds a feed card banner as decoded from JSON, where only image is non-null, and maps it to
 * FeedCardBannerModel.
 */
package com.solrino.data.model

import com.solrino.domain.model.component.FeedCardBannerModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCardBannerResponse(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "actionText") val actionText: String?,
    @Json(name = "action") val action: ActionResponse?,
    @Json(name = "image") val image: ImageContainerImageResponse,
    @Json(name = "analytics") val analytics: Map<String, String>?
) {
    /**
     * Missing text fields become empty strings, and action is converted only when present.
     * Analytics passes through as it is, null included.
     */
    fun toDomain(): FeedCardBannerModel = FeedCardBannerModel(
        title = title.orEmpty(),
        description = description.orEmpty(),
        actionText = actionText.orEmpty(),
        action = action?.toDomain(),
        image = image.toDomain(),
        analytics = analytics
    )
}
