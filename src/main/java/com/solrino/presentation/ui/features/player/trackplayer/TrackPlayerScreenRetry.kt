/*
 * Builds a no-argument retry handler that passes the tour, track and language of the error state
 * to viewModel.onRetryClicked.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.presentation.ui.features.player.models.PlayerState

class TrackPlayerScreenRetry(
        private val viewModel:
        TrackPlayerViewModel,
    private val currentPlayerState: PlayerState
) : () -> Unit {

    /**
     * This is only valid while the state is PlayerState.Error, because any other state makes the
     * casts throw.
     */
    override fun invoke() {
            viewModel.onRetryClicked(
                tour = (currentPlayerState as PlayerState.Error).tour,
                trackId = (currentPlayerState as PlayerState.Error).track,
                language = (currentPlayerState as PlayerState.Error).language
            )
        }
    }
