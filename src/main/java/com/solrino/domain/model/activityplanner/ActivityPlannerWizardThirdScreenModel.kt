/*
 * Third wizard screen: activity tiles plus page and next-button analytics.
 */
package com.solrino.domain.model.activityplanner

data class ActivityPlannerWizardThirdScreenModel(
    val tiles: List<ActivityPlannerWizardTileModel>,
    val nextButtonAnalytics: Map<String, String>,
    val pageAnalytics: Map<String, String>
)
