package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import com.solrino.presentation.ui.features.player.models.PlayerState

class OnPlayerUpdatedAction (
   private val isPlaying: Boolean,
   private val viewModel: TrackPlayerViewModel,
   private val currentState: PlayerState.Loaded,
   private val isPlayingInSpeaker: Boolean,
   private val totalDuration: Long,
   private val currentTimer: Long
){

    suspend operator fun invoke(){
        // The manager's flag is set before the state is emitted.
        SolrinoPlayerManager.isPlaying = isPlaying

        // Copies the snapshot and overwrites only these three fields; anything changed since the
        // snapshot was taken is lost.
        viewModel._playerState.emit(
            currentState.copy(
                isPlaying = isPlaying,
                totalDuration = totalDuration,
                currentTimer = currentTimer
            )
        )
    }
}
