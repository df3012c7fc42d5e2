/*
 * Immutable record of one activity: text fields for time, location, floor and date, a checked
 * flag, optional action and image, badges and analytics.
 */
package com.solrino.domain.model.activityplanner

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.ImageContainerImageModel

/**
 * Time, date, location and floor are all plain Strings, so any parsing, formatting or ordering
 * happens outside this class.
 */
data class ActivityModel(
    val sid: String,
    val title: String,
    val time: String,
    val location: String,
    val floor: String,
    val date: String,
    val isChecked: Boolean,
    val action: ActionModel?,
    val image: ImageContainerImageModel?,
    val badges: List<BadgeModel>,
    val analytics: Map<String, String>
)
