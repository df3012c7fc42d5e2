/*
 * Bundles analytics key-value maps for a page and its next and close buttons.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourPageAnalyticsModel(
    val pageAnalytics: Map<String, String>,
    val nextButtonAnalytics: Map<String, String>,
    val closeButtonAnalytics: Map<String, String>
)
