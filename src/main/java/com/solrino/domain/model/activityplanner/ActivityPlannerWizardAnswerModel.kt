/*
 * Collects wizard answers tied to a visit plan sid: a location model, a Date, two optional flags,
 * a time frame id and interest ids.
 */
package com.solrino.domain.model.activityplanner

import java.util.Date

/**
 * isFamilyFriendly and isSpecialAssistance are nullable, so null is a third state distinct from
 * false.
 */
data class ActivityPlannerWizardAnswerModel(
    val visitPlanSid: String,
    val whereVisiting: ActivityPlannerWizardLocationModel,
    val whenVisiting: Date,
    val isFamilyFriendly: Boolean?,
    val isSpecialAssistance: Boolean?,
    val timeFrameId: String,
    val interestIds: List<String>
)
