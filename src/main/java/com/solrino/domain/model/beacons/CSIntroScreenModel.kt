/*
 * Carries the intro screen's text, with separate analytics maps for its button and for the screen
 * itself.
 */
package com.solrino.domain.model.beacons

data class CSIntroScreenModel(
    val smallTitle: String,
    val largeTitle: String,
    val description: String,
    val buttonText: String,
    val buttonAnalytics: Map<String, String>,
    val screenAnalytics: Map<String, String>,
)
