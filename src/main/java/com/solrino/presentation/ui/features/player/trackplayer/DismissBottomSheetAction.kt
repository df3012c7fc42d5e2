/*
 * Wraps the view model's bottom sheet dismissal handler as a callback.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class DismissBottomSheetAction(
    private val viewModel: TrackPlayerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onPlayerBottomSheetDismissed()
}
