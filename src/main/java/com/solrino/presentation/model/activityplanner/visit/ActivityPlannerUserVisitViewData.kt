/*
 * Converts a domain visit model into the view data a visit row uses. Each nested piece goes
 * through its own from factory, and the nullable action is replaced with a fallback.
 */
package com.solrino.presentation.model.activityplanner.visit

import com.solrino.domain.model.activityplanner.ActivityPlannerUserVisitModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.activityplanner.BadgeViewData
import com.solrino.presentation.model.component.ImageContainerImageViewData

data class ActivityPlannerUserVisitViewData(
    val title: String,
    val date: String,
    val image: ImageContainerImageViewData?,
    val action: GlobalAction,
    val badges: List<BadgeViewData>,
    val analytics: Map<String, String>
) {
    companion object {
        /**
         * A null image stays null, but a null action becomes NoAction, so action is never null.
         * Badges keep the model's order, and analytics is passed through unchanged.
         */
        fun from(model: ActivityPlannerUserVisitModel) = ActivityPlannerUserVisitViewData(
            title = model.title,
            date = model.date,
            image = model.image?.let { ImageContainerImageViewData.from(it) },
            action = model.action?.toGlobalAction() ?: NoAction,
            badges = model.badges.map { BadgeViewData.from(it) },
            analytics = model.analytics
        )
    }
}
