/*
 * Exposes the view model's full-screen request handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnRequestFullScreen(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onRequestFullScreen()
}
