/*
 * Holds three analytics maps, one for the page view and one each for the next and close buttons.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourPageAnalyticsModel

data class BespokeTourPageAnalyticsViewData(
    val pageAnalytics: Map<String, String>,
    val nextButtonAnalytics: Map<String, String>,
    val closeButtonAnalytics: Map<String, String>
) {
    companion object {
        /**
         * Each map is taken from the same-named model property with no merging or filtering.
         */
        fun from(model: BespokeTourPageAnalyticsModel) = BespokeTourPageAnalyticsViewData(
            pageAnalytics = model.pageAnalytics,
            nextButtonAnalytics = model.nextButtonAnalytics,
            closeButtonAnalytics = model.closeButtonAnalytics
        )
    }
}
