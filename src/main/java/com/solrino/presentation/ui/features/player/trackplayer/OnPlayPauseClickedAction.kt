/*
 * Turns a play/pause tap into one playback event on the view model's event flow, chosen by the
 * isPlaying flag of the state snapshot passed in.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.ui.features.player.models.PlayerEvent
import com.solrino.presentation.ui.features.player.models.PlayerState

class OnPlayPauseClickedAction(
    private val currentState: PlayerState.Loaded,
    private val viewModel: TrackPlayerViewModel
) {

    suspend operator fun invoke() {
        if (currentState.isPlaying) {
            viewModel._playerEvent.emit(PlayerEvent.PauseTrack)
        } else {
            viewModel._playerEvent.emit(PlayerEvent.PlayTrack)
        }
    }
}
