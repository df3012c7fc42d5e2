/*
 * Carries the loading screen's text and the analytics map for that screen.
 */
package com.solrino.domain.model.beacons

data class CSLoadingScreenModel(
    val loadingScreenText: String,
    val screenAnalytics: Map<String, String>,
)
