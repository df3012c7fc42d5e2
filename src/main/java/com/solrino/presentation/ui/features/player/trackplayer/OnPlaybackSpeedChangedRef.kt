/*
 * Adapts the view model's playback speed handler to a function type that takes a
 * PlaybackSpeedViewData.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class OnPlaybackSpeedChangedRef(
    private val viewModel: TrackPlayerViewModel
) : (PlaybackSpeedViewData) -> Unit {
    override fun invoke(speed: PlaybackSpeedViewData) = viewModel.onPlaybackSpeedChanged(speed)
}
