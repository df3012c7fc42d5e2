/*
 * Intro screen text and button label, plus separate analytics maps for the button and the screen.
 */
package com.solrino.domain.model.beacons.csasmr

data class CSIntroScreenModel(
    val smallTitle: String,
    val largeTitle: String,
    val description: String,
    val buttonText: String,
    val buttonAnalytics: Map<String, String>,
    val screenAnalytics: Map<String, String>,
)
