/*
 * Exposes the view model's previous-media handler as a no-argument function object for callers.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnPreviousMediaRequested(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onPreviousMediaRequested()
}
