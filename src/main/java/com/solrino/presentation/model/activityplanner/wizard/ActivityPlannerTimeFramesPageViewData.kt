/*
 * Builds the wizard's second-screen view data by turning each domain tile into a
 * TourTimeframeViewData through its from factory, in the model's order. Both analytics maps are
 * passed through unchanged.
 */
package com.solrino.presentation.model.activityplanner.wizard

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardSecondScreenModel
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData

data class ActivityPlannerTimeFramesPageViewData(
    val timeframes: List<TourTimeframeViewData>,
    val nextButtonAnalytics: Map<String, String>,
    val pageAnalytics: Map<String, String>
) {
    companion object {
        /**
         * An empty tiles list gives an empty timeframes list.
         */
        fun from(model: ActivityPlannerWizardSecondScreenModel) = ActivityPlannerTimeFramesPageViewData(
            timeframes = model.tiles.map { TourTimeframeViewData.from(it) },
            nextButtonAnalytics = model.nextButtonAnalytics,
            pageAnalytics = model.pageAnalytics
        )
    }
}
