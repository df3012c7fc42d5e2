/*
 * Pairs the list of tour timeframes with analytics for their page.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourTimeFramesPageModel(
    val timeFrames: List<TourTimeframeModel>,
    val pageAnalytics: BespokeTourPageAnalyticsModel
)
