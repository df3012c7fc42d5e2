/*
 * Mirrors a domain beacon track as a presentation value holding the same five strings, so UI code
 * does not depend on the domain type.
 */
package com.solrino.presentation.model.beacons

import com.solrino.domain.model.beacons.csasmr.CSBeaconTrackModel

data class CSBeaconTrackViewData(
    val weatherId: String,
    val sfxTrackUrl: String,
    val weatherTrackUrl: String,
    val backgroundMusicUrl: String,
    val trackText: String
) {
    companion object {
        /**
         * Copies every field by name with no transformation, so empty strings stay empty.
         */
        fun from(model: CSBeaconTrackModel): CSBeaconTrackViewData {
            return CSBeaconTrackViewData(
                weatherId = model.weatherId,
                sfxTrackUrl = model.sfxTrackUrl,
                weatherTrackUrl = model.weatherTrackUrl,
                backgroundMusicUrl = model.backgroundMusicUrl,
                trackText = model.trackText
            )
        }
    }
}
