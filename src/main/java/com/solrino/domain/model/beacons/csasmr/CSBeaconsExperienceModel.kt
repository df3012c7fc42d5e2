/*
 * Immutable value bundling the beacons, the intro, weather and loading screen models, analytics,
 * and background and audio sources.
 */
package com.solrino.domain.model.beacons.csasmr

/**
 * The three nullable strings may be absent, while backgroundURL and droneAudioUrl are always
 * required.
 */
data class CSBeaconsExperienceModel(
    val beacons: List<CSBeaconModel>,
    val csIntroScreenModel: CSIntroScreenModel,
    val csWeatherScreenModel: CSWeatherScreenModel,
    val csLoadingScreenModel: CSLoadingScreenModel,
    val btPermissionText: String?,
    val analyticsModel: Map<String, String>,
    val backgroundURL: String,
    val backgroundVideoPath: String?,
    val backgroundPlaceholderURL: String?,
    val droneAudioUrl: String,
    val preloadBeaconIds: List<String>,
)
