/*
 * Holds the three wizard screen payloads read from the JSON keys "screen1", "screen2" and
 * "screen3". Each one is non-null, so its adapter rejects a reply that lacks any screen.
 */
package com.solrino.data.model.activityplanner

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerWizardResponse(
    @Json(name = "screen1")
    val firstScreenResponse: ActivityPlannerWizardFirstScreenResponse,
    @Json(name = "screen2")
    val secondScreenResponse: ActivityPlannerWizardSecondScreenResponse,
    @Json(name = "screen3")
    val thirdScreenResponse: ActivityPlannerWizardThirdScreenResponse
) {
    /**
     * Converts each screen to its domain form and keeps them in first, second, third order.
     */
    fun toDomain(): ActivityPlannerWizardModel {
        return ActivityPlannerWizardModel(
            firstScreenResponse.toDomain(),
            secondScreenResponse.toDomain(),
            thirdScreenResponse.toDomain()
        )
    }
}
