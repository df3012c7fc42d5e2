package com.solrino.data.model

import com.solrino.domain.model.activityplanner.ActivityContainerGroupModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only items is non-null, so a payload without "items" fails to parse, while every other key may
 * be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ActivityContainerGroupResponse(
    @Json(name = SID) val sid: String?,
    @Json(name = TITLE) val title: String?,
    @Json(name = DESCRIPTION) val description: String?,
    @Json(name = IMAGE) val imageResponse: ImageContainerImageResponse?,
    @Json(name = ITEMS) val items: List<ActivityResponse>,
    @Json(name = ANALYTICS) val analytics: Map<String, String>?,
) {
    companion object {
        const val SID = "sid"
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val IMAGE = "image"
        const val ITEMS = "items"
        const val ANALYTICS = "analytics"
    }

    /**
     * Absent strings and analytics become empty values. The image stays null when it is missing.
     */
    fun toDomain(): ActivityContainerGroupModel {
        return ActivityContainerGroupModel(
            sid = sid.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            imageResponse = imageResponse?.toDomain(),
            items = items.map { it.toDomain() },
            analytics = analytics.orEmpty(),
        )
    }
}
