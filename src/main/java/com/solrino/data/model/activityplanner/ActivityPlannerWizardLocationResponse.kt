/*
 * Describes one selectable wizard location as read from JSON, where sid and label are required
 * strings and days is optional, and maps it to the domain location model.
 */
package com.solrino.data.model.activityplanner

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardLocationModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityPlannerWizardLocationResponse(
    @Json(name = "sid") val id: String,
    @Json(name = "label") val value: String,
    @Json(name = "days") val closingDays: ClosingDaysResponse?,
) {
    /**
     * A null closingDays stays null instead of being defaulted.
     */
    fun toDomain(): ActivityPlannerWizardLocationModel = ActivityPlannerWizardLocationModel(
        id,
        value,
        closingDays?.toDomain(),
    )
}
