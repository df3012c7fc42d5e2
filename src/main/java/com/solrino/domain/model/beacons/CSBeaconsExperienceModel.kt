/*
 * Holds the beacon list, the intro, weather and loading screen models, and background media for
 * one beacons experience; only backgroundURL among the media fields is non-null.
 */
package com.solrino.domain.model.beacons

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
    val droneAudioUrl: String?
)
