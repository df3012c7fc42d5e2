/*
 * Exposes the view model's playlist-click handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnPlaylistClicked(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onPlaylistClicked()
}
