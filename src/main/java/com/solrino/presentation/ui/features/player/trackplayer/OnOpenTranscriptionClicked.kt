/*
 * Exposes the view model's open-transcription handler as a no-argument function object for
 * callers.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnOpenTranscriptionClicked(private val receiver: TrackPlayerViewModel) : Function0<Unit> {
    override fun invoke() = receiver.onOpenTranscriptionClicked()
}
