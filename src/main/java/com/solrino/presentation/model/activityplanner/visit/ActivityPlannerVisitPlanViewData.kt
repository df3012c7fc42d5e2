/*
 * Builds the visit plan view data from its domain model. Each visit is converted through
 * ActivityPlannerUserVisitViewData.from in order, and the label and the three analytics maps are
 * copied across as they are.
 */
package com.solrino.presentation.model.activityplanner.visit

import com.solrino.domain.model.activityplanner.ActivityPlannerVisitPlanModel

data class ActivityPlannerVisitPlanViewData(
    val noVisitLabel: String,
    val visits: List<ActivityPlannerUserVisitViewData>,
    private val pageAnalytics: Map<String, String>,
    val newVisitButtonAnalytics: Map<String, String>,
    val planVisitButtonAnalytics: Map<String, String>
) {
    companion object {
        fun from(model: ActivityPlannerVisitPlanModel) = ActivityPlannerVisitPlanViewData(
            noVisitLabel = model.noVisitLabel,
            visits = model.visits.map { ActivityPlannerUserVisitViewData.from(it) },
            pageAnalytics = model.pageAnalytics,
            newVisitButtonAnalytics = model.newVisitButtonAnalytics,
            planVisitButtonAnalytics = model.planVisitButtonAnalytics
        )
    }
}
