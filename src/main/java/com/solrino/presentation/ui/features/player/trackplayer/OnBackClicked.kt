/*
 * Exposes the view model's back-click handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnBackClicked(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onBackClicked()
}
