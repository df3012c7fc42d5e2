/*
 * A language-flow callback that calls the same dismissal handler as DismissBottomSheetAction.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class DismissBottomSheetFromLanguageAction(
    private val viewModel: TrackPlayerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onPlayerBottomSheetDismissed()
}
