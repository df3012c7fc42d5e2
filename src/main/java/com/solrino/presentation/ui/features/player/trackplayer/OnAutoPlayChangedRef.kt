/*
 * Wraps the view model's auto-play change handler as a callback.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnAutoPlayChangedRef(
    private val viewModel: TrackPlayerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onAutoPlayChanged()
}
