/*
 * Pairs the list of interest groups with the page's analytics model.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourInterestsPageModel(
    val interests: List<BespokeTourInterestModel>,
    val pageAnalytics: BespokeTourPageAnalyticsModel
)
