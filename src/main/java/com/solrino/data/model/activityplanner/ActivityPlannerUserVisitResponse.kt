package com.solrino.data.model.activityplanner

import com.solrino.data.model.ActionResponse
import com.solrino.data.model.ImageContainerImageResponse
import com.solrino.domain.model.activityplanner.ActivityPlannerUserVisitModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerUserVisitResponse(
    @Json(name = "image") val image: ImageContainerImageResponse?,
    @Json(name = "title") val title: String?,
    @Json(name = "date") val date: String?,
    @Json(name = "action") val action: ActionResponse?,
    @Json(name = "specialAssistance") val isSpecialAssistance: Boolean?,
    @Json(name = "upcoming") val isUpcoming: Boolean?,
    @Json(name = "familyFriendly") val isFamilyFriendly: Boolean?,
    @Json(name = "badges") val badges: List<BadgeResponse>?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
) {
    /**
     * Null strings become empty, null flags become false, and null badges or analytics become
     * empty. Image and action stay null. For example, an object with only a title gives that
     * title, an empty date, three false flags and empty badges and analytics.
     */
    fun toDomain() : ActivityPlannerUserVisitModel {
        // Arguments are positional, so their order must match the model constructor's parameters.
        return ActivityPlannerUserVisitModel(
            image?.toDomain(),
            title.orEmpty(),
            date.orEmpty(),
            action?.toDomain(),
            isSpecialAssistance ?: false,
            isUpcoming ?: false,
            isFamilyFriendly ?: false,
            badges?.map { it.toDomain() }.orEmpty(),
            analytics.orEmpty(),
        )
    }
}
