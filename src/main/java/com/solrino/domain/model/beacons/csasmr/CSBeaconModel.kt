/*
 * Holds one beacon's ID, close-experience flag, minimum RSSI, audio tracks and ignored beacon IDs.
 */
package com.solrino.domain.model.beacons.csasmr

data class CSBeaconModel(
    val beaconId: String,
    val isCloseExperienceBeacon: Boolean,
    val minRssi: Int,
    val tracks: List<CSBeaconTrackModel>,
    val ignoreBeaconIds: List<String>,
)
