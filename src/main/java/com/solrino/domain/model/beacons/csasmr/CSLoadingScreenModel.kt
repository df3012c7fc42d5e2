/*
 * Holds loading and downloading texts plus a string map of screen analytics.
 */
package com.solrino.domain.model.beacons.csasmr

data class CSLoadingScreenModel(
    val loadingScreenText: String,
    val downloadingScreenText: String,
    val screenAnalytics: Map<String, String>,
)
