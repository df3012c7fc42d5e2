/*
 * Exposes the view model's next-media handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnNextMediaRequested(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onNextMediaRequested()
}
