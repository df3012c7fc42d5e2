/*
 * Handles a playback failure by logging it, emitting a stop event and then replacing the current
 * player state, whatever it is, with an error state.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import android.util.Log

import com.solrino.presentation.ui.features.player.models.PlayerEvent
import com.solrino.presentation.ui.features.player.models.PlayerState

import kotlinx.coroutines.flow.update

class OnPlayTourItemErrorAction(
    private val viewModel: TrackPlayerViewModel,
    private val tour: String?,
    private val track: String?,
    private val language: String?
) {

    suspend operator fun invoke(error: Throwable) {
        Log.e("TrackPlayerViewModel", "Error", error)

        viewModel._playerEvent.emit(PlayerEvent.StopTrack)
        viewModel._playerState.update {
            // Null tour and language become empty strings here, while track is passed on as it is,
            // possibly null.
            PlayerState.Error(
                tour.orEmpty(),
                track,
                language.orEmpty()
            )
        }
    }
}
