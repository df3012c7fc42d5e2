/*
 * Exposes the view model's open-settings handler as a no-argument function object.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnOpenSettingsClicked(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onOpenSettingsClicked()
}
