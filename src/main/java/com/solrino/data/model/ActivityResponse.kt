package com.solrino.data.model

import com.solrino.data.model.activityplanner.BadgeResponse
import com.solrino.domain.model.activityplanner.ActivityModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityResponse(
    @Json(name = SID) val sid: String?,
    @Json(name = TITLE) val title: String?,
    @Json(name = TIME) val time: String?,
    @Json(name = DATE) val date: String?,
    @Json(name = FLOOR) val floor: String?,
    @Json(name = LOCATION) val location: String?,
    @Json(name = CHECKED) val checked: Boolean?,
    @Json(name = ACTION) val actionResponse: ActionResponse?,
    @Json(name = IMAGE) val imageResponse: ImageContainerImageResponse?,
    @Json(name = BADGES) val badges: List<BadgeResponse>?,
    @Json(name = ANALYTICS) val analytics: Map<String, String>?,
) {
    companion object {
        const val SID = "sid"
        const val TITLE = "title"
        const val TIME = "time"
        const val DATE = "date"
        const val FLOOR = "floor"
        const val LOCATION = "location"
        const val CHECKED = "checked"
        const val ACTION = "action"
        const val IMAGE = "image"
        const val BADGES = "badges"
        const val ANALYTICS = "analytics"
    }

    /**
     * checked defaults to false and badges to an empty list, while action and image stay null when
     * absent; for example a response with only sid set yields empty title, time, location, floor
     * and date and isChecked false.
     */
    fun toDomain(): ActivityModel {
        return ActivityModel(
            sid = sid.orEmpty(),
            title = title.orEmpty(),
            time = time.orEmpty(),
            location = location.orEmpty(),
            floor = floor.orEmpty(),
            date = date.orEmpty(),
            isChecked = checked ?: false,
            action = actionResponse?.toDomain(),
            image = imageResponse?.toDomain(),
            badges = badges?.map { it.toDomain() } ?: emptyList(),
            analytics = analytics.orEmpty(),
        )
    }
}
