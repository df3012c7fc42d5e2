/*
 * Wraps the view model's full-screen dismissal, always passing true, as a no-argument callback.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnDismissFullScreen(private val viewModel: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = viewModel.onDismissFullScreen(true)
}
