package com.solrino.data.model.activityplanner

import com.solrino.domain.model.activityplanner.ActivityPlannerVisitPlanModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerVisitPlanResponse(
    @Json(name = "visits") val visits: List<ActivityPlannerUserVisitResponse>?,
    @Json(name = "noVisitLabel") val noVisitLabel: String?,
    @Json(name = "pageAnalytics") val pageAnalytics: Map<String, String>?,
    @Json(name = "newVisitAnalytics") val newVisitButtonAnalytics: Map<String, String>?,
    @Json(name = "planVisitAnalytics") val planVisitButtonAnalytics: Map<String, String>?
) {
    /**
     * A null label becomes empty, and null visits or maps become empty. Arguments are positional,
     * so noVisitLabel comes first here even though visits comes first in the response.
     */
    fun toDomain() : ActivityPlannerVisitPlanModel {
        return ActivityPlannerVisitPlanModel(
            noVisitLabel.orEmpty(),
            visits?.map { it.toDomain() }.orEmpty(),
            pageAnalytics.orEmpty(),
            newVisitButtonAnalytics.orEmpty(),
            planVisitButtonAnalytics.orEmpty(),
        )
    }
}
