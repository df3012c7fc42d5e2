/*
 * Exposes the view model's route-button handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnRouteButtonClicked(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onRouteButtonClicked()
}
