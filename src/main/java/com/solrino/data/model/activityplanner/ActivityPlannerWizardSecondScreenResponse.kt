/*
 * Holds the second wizard screen: a required list of durations plus two optional string maps for
 * analytics. The "nextAnalytics" JSON key maps to nextButtonAnalytics.
 */
package com.solrino.data.model.activityplanner

import com.solrino.data.model.TimeFrameResponse
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardSecondScreenModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerWizardSecondScreenResponse(
    @Json(name = "durations")
    val durations: List<TimeFrameResponse>,
    @Json(name = "nextAnalytics")
    val nextButtonAnalytics: Map<String, String>?,
    @Json(name = "pageAnalytics")
    val pageAnalytics: Map<String, String>?,
) {
    /**
     * Maps each duration to its domain form and keeps the list order. A missing analytics map
     * becomes an empty map, so the domain model never holds null maps.
     */
    fun toDomain(): ActivityPlannerWizardSecondScreenModel {
        return ActivityPlannerWizardSecondScreenModel(
            durations.map { it.toDomain() },
            nextButtonAnalytics ?: emptyMap(),
            pageAnalytics ?: emptyMap(),
        )
    }
}
