/*
 * Holds only the analytics for the email page, with no other content.
 */
package com.solrino.presentation.model.bespoketour

data class BespokeTourEmailPageViewData(
    val pageAnalytics: BespokeTourPageAnalyticsViewData
)
