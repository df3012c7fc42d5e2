/*
 * Flattens a domain ActivityModel into the fields shown on an activity card. Empty location,
 * floor, date and time strings become null, and the image keeps only its URL. The action is
 * converted to a GlobalAction, each badge is mapped through BadgeViewData.from, and analytics pass
 * through unchanged.
 */
package com.solrino.presentation.model.activityplanner.activity

import com.solrino.domain.model.activityplanner.ActivityModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.activityplanner.BadgeViewData

data class ActivityCardViewData(
    val sid: String,
    val title: String,
    val isChecked: Boolean,
    val image: String?,
    val location: String?,
    val floor: String?,
    val date: String?,
    val duration: String?,
    val action: GlobalAction,
    val badges: List<BadgeViewData>,
    val analytics: Map<String,String>
) {
    companion object{
        fun from(model: ActivityModel): ActivityCardViewData{
            // For example, a floor of "" becomes null while "2" is kept. Note that duration is
            // read from the model's time field.
            return ActivityCardViewData(
                sid = model.sid,
                title = model.title,
                isChecked = model.isChecked,
                image = model.image?.url,
                location = model.location.takeIf { it.isNotEmpty() },
                floor = model.floor.takeIf { it.isNotEmpty() },
                date = model.date.takeIf { it.isNotEmpty() },
                duration = model.time.takeIf { it.isNotEmpty() },
                action = model.action.toGlobalAction(),
                badges = model.badges.map { BadgeViewData.from(it) },
                analytics = model.analytics
            )
        }
    }
}
