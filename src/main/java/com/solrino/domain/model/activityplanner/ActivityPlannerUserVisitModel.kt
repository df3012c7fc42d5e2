/*
 * Describes one user visit for display, with image, title, date, optional action, three flags,
 * badges and analytics.
 */
package com.solrino.domain.model.activityplanner

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.ImageContainerImageModel

/**
 * image and action may be null, but the three Boolean flags are non-null, unlike the nullable
 * flags in ActivityPlannerWizardAnswerModel.
 */
data class ActivityPlannerUserVisitModel(
    val image: ImageContainerImageModel?,
    val title: String,
    val date: String,
    val action: ActionModel?,
    val isSpecialAssistance: Boolean,
    val isUpcoming: Boolean,
    val isFamilyFriendly: Boolean,
    val badges: List<BadgeModel>,
    val analytics: Map<String, String>,
)
