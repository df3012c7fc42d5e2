/*
 * Exposes the view model's onGoForward10Clicked handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnGoForward10Clicked(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onGoForward10Clicked()
}
