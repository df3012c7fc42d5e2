/*
 * A selectable wizard location whose closing schedule may be null.
 */
package com.solrino.domain.model.activityplanner

data class ActivityPlannerWizardLocationModel(
    val id: String,
    val label: String,
    val closingDays: ClosingDaysModel?
)
