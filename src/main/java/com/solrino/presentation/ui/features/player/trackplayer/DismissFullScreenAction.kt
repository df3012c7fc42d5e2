/*
 * Wraps the view model's full-screen dismissal handler as a callback.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class DismissFullScreenAction(
    private val viewModel: TrackPlayerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onDismissFullScreen()
}
