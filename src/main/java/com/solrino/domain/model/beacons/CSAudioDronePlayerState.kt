/*
 * Player state: either stopped or playing one media URL.
 */
package com.solrino.domain.model.beacons

sealed class CSAudioDronePlayerState {
    object Stop : CSAudioDronePlayerState()
    data class Playing(val mediaUrl: String) : CSAudioDronePlayerState()
}
