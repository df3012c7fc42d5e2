/*
 * Exposes the view model's onGoBackward10Clicked handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnGoBackward10Clicked(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onGoBackward10Clicked()
}
