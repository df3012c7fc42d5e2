/*
 * Wraps the email page's analytics model, and holds nothing else.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourEmailPageModel(
    val pageAnalytics: BespokeTourPageAnalyticsModel
)
