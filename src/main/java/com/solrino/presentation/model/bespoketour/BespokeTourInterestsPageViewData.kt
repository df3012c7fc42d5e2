/*
 * Bundles the interest groups shown on a page with that page's analytics.
 */
package com.solrino.presentation.model.bespoketour

data class BespokeTourInterestsPageViewData(
    val interests: List<BespokeTourInterestViewData>,
    val pageAnalytics: BespokeTourPageAnalyticsViewData
)
