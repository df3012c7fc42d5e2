/*
 * Second wizard screen: timeframe tiles reuse the bespoke-tour TourTimeframeModel, alongside page
 * and next-button analytics.
 */
package com.solrino.domain.model.activityplanner

import com.solrino.domain.model.bespoketour.TourTimeframeModel

data class ActivityPlannerWizardSecondScreenModel(
    val tiles: List<TourTimeframeModel>,
    val nextButtonAnalytics: Map<String, String>,
    val pageAnalytics: Map<String, String>
)
