/*
 * Wraps the view model's language confirmation handler as a callback.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnLanguageConfirmedRef(
    private val viewModel: TrackPlayerViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onLanguageConfirmed()
}
