/*
 * Playback state that is either Playing or Paused.
 */
package com.solrino.presentation.viewmodel.beacons

sealed class CSMediaPlayerState {
    object Playing : CSMediaPlayerState()
    object Paused : CSMediaPlayerState()
}
