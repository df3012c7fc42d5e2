/*
 * Holds the first wizard screen's fields as read from JSON, all nullable, and converts them into a
 * domain model with defaults filled in.
 */
package com.solrino.data.model.activityplanner

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardFirstScreenModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerWizardFirstScreenResponse(
    @Json(name = "locations") val locations: List<ActivityPlannerWizardLocationResponse>?,
    @Json(name = "showFamilyFriendlyOption") val isShowFamilyFriendlyOption: Boolean?,
    @Json(name = "showSpecialAssistanceOption") val isShowSpecialAssistanceOption: Boolean?,
    @Json(name = "nextAnalytics") val nextButtonAnalytics: Map<String, String>?,
    @Json(name = "pageAnalytics") val pageAnalytics: Map<String, String>?,
) {
    fun toDomain(): ActivityPlannerWizardFirstScreenModel = with(this) {
        ActivityPlannerWizardFirstScreenModel(
            locations = locations?.map { it.toDomain() }.orEmpty(),
            isShowFamilyFriendlyOption = isShowFamilyFriendlyOption ?: false,
            isShowSpecialAssistanceOption = isShowSpecialAssistanceOption ?: false,
            nextButtonAnalytics = nextButtonAnalytics.orEmpty(),
            pageAnalytics = pageAnalytics.orEmpty(),
        )
    }
}
