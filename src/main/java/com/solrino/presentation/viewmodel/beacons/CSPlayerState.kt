/*
 * Player screen states: Loading and Error are singletons without data, while Content pairs track
 * view data with media player state.
 */
package com.solrino.presentation.viewmodel.beacons

import com.solrino.presentation.model.beacons.CSBeaconTrackViewData
import com.solrino.presentation.viewmodel.beacons.csasmr.CSMediaPlayerState
import com.solrino.presentation.viewmodel.beacons.csasmr.SoundSliderState

sealed class CSPlayerState {
    object Loading : CSPlayerState()
    /**
     * The slider state defaults to a new SoundSliderState when the caller omits it.
     */
    data class Content(val beaconTrackData : CSBeaconTrackViewData, val playerState : CSMediaPlayerState, val sliderState: SoundSliderState = SoundSliderState()) : CSPlayerState()
    object Error : CSPlayerState()
}
