package com.solrino.presentation.ui.features.player.trackplayer

/**
 * A () -> Unit that calls onDismissFullScreen on the held view model.
 */
internal class DismissFullScreenAction(private val viewModel: TrackPlayerViewModel): Function0<Unit> {
  override operator fun invoke(): Unit = viewModel.onDismissFullScreen()
}
