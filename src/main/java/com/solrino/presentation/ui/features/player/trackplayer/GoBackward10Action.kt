/*
 * Adapts TrackPlayerViewModel.onGoBackward10Clicked into a no-argument callback; each invocation
 * forwards to it.
 */
package com.solrino.presentation.ui.features.player.trackplayer

internal class GoBackward10Action(private val viewModel: TrackPlayerViewModel): Function0<Unit> {
  override operator fun invoke(): Unit = viewModel.onGoBackward10Clicked()
}
