/*
 * Adapts TrackPlayerViewModel.onNextMediaRequested into a no-argument callback; each invocation
 * forwards to it.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class NextMediaRequestedAction(private val viewModel: TrackPlayerViewModel): Function0<Unit> {
  override operator fun invoke(): Unit = viewModel.onNextMediaRequested()
}
