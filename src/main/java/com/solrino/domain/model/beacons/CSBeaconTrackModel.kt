/*
 * Data for one beacon track: weather ID, audio URLs, text and analytics key-value pairs.
 */
package com.solrino.domain.model.beacons

data class CSBeaconTrackModel(
    val weatherId: String,
    val sfxTrackUrl: String,
    val weatherTrackUrl: String,
    val backgroundMusicUrl: String,
    val trackText: String,
    val analytics: Map<String, String>
)
