/*
 * Bundles the timeframe options for a page with that page's analytics.
 */
package com.solrino.presentation.model.bespoketour

data class BespokeTourTimeFramesPageViewData(
    val timeframes: List<TourTimeframeViewData>,
    val pageAnalytics: BespokeTourPageAnalyticsViewData
)
