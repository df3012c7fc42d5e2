/*
 * Gives the media player two states, Paused or Playing, carried by PlayerContent.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr

sealed class CSMediaPlayerState {
    object Paused : CSMediaPlayerState()
    object Playing : CSMediaPlayerState()
}
