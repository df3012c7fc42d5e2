/*
 * Refreshes the loaded player state after the playing media item changes. If SolrinoPlayerManager
 * has no current track info, nothing happens. Otherwise the given state snapshot is copied with
 * that info and fresh next/previous flags, then emitted to the view model. Full screen is closed
 * first when the new item is not a video.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.PlayerState

class OnMediaItemChangedAction(
    private val currentState: PlayerState.Loaded,
    private val viewModel: TrackPlayerViewModel
) {

    suspend operator fun invoke() {
        SolrinoPlayerManager.currentTrackInfo?.let {
            val currentTrack: CurrentTrackState = when (currentState.currentTrack) {
                // A Loading track has no info to replace, so it passes through unchanged.
                CurrentTrackState.Loading -> currentState.currentTrack
                is CurrentTrackState.MediaInfo -> currentState.currentTrack.copy(
                    currentTrackInfo = it
                )
            }

            // If the track is no longer a video close full screen video
            if (!it.isVideo && viewModel.isInFullScreen) {
                viewModel.onDismissFullScreen()
            }

            viewModel._playerState.emit(
                currentState.copy(
                    currentTrack = currentTrack,
                    hasNextMedia = SolrinoPlayerManager.hasNextTrack(),
                    hasPreviousMedia = SolrinoPlayerManager.hasPreviousTrack()
                )
            )
        }
    }
}
