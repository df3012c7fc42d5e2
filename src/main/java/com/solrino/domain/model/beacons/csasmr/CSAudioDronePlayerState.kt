package com.solrino.domain.model.beacons.csasmr

/**
 * State of the audio drone player
 */
sealed class CSAudioDronePlayerState {
    data class Playing(val mediaUrl: String) : CSAudioDronePlayerState()
    /**
     * Stop carries no data, so a single object instance suffices.
     */
    object Stop : CSAudioDronePlayerState()
}
