/*
 * Maps a domain beacon into view data and converts its nested tracks through
 * CSBeaconTrackViewData.from.
 */
package com.solrino.presentation.model.beacons

import com.solrino.domain.model.beacons.csasmr.CSBeaconModel

data class CSBeaconViewData(
    val beaconId: String,
    val minRssi: Int,
    val tracks: List<CSBeaconTrackViewData>,
    val ignoreBeaconIds: List<String>
) {
    companion object {
        /**
         * Tracks keep the model's order and count, and an empty track list gives an empty list.
         */
        fun from(model: CSBeaconModel): CSBeaconViewData {
            return CSBeaconViewData(
                beaconId = model.beaconId,
                minRssi = model.minRssi,
                tracks = model.tracks.map { CSBeaconTrackViewData.from(it) },
                ignoreBeaconIds = model.ignoreBeaconIds
            )
        }
    }
}
