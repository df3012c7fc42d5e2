/*
 * Holds a list of visits and a noVisitLabel string, plus separate analytics maps for the page and
 * two buttons.
 */
package com.solrino.domain.model.activityplanner

data class ActivityPlannerVisitPlanModel(
    val noVisitLabel: String,
    val visits: List<ActivityPlannerUserVisitModel>,
    val pageAnalytics: Map<String, String>,
    val newVisitButtonAnalytics: Map<String, String>,
    val planVisitButtonAnalytics: Map<String, String>
)
