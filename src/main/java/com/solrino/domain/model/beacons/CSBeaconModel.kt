/*
 * Data for one beacon: its ID, minimum RSSI, tracks and beacon IDs to preload.
 */
package com.solrino.domain.model.beacons

data class CSBeaconModel(
    val beaconId: String,
    val isCloseExperienceBeacon: Boolean,
    val minRssi: Int,
    val tracks: List<CSBeaconTrackModel>,
    val preloadBeaconIds: List<String>
)
