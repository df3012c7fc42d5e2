package com.solrino.domain.model.beacons.csasmr

/**
 * Data model of an audio track of a beacon
 *
 * @property trackText Description of the audio track
 * @property analytics Key value pairs to log for tracking
 */
data class CSBeaconTrackModel(
    val weatherId: String,
    val sfxTrackUrl: String,
    val weatherTrackUrl: String,
    val backgroundMusicUrl: String,
    val trackText: String,
    val analytics: Map<String, String>,
)
