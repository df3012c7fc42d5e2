/*
 * Flips the full screen flag on each offset it receives, which it ignores, and calls the dismiss
 * or open callback that matches the flag's current value.
 */
package com.solrino.presentation.ui.features.player.trackplayer.portrait

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/**
 * Toggles full screen mode unless a transition is running.
 */
private class TrackPlayerViewsPortraitFormatOffsetToggle(
  private val onFullScreenDismissed: () -> Unit,
  private val onFullScreenClicked: () -> Unit,
  private val isTransitionRunning: State<Boolean>,
  private val isFullScreen: MutableState<Boolean>
) : (Offset) -> Unit {
  override fun invoke(
    @Suppress("UNUSED_PARAMETER") it: Offset
  ) {
    // Returning here changes no state and fires no callback, so input during a transition is
    // dropped, not queued.
    if (isTransitionRunning.value) return
    if (isFullScreen.value) {
      onFullScreenDismissed.invoke()
    } else {
      onFullScreenClicked.invoke()
    }
    // The flip follows the callback: starting from false, onFullScreenClicked runs first, then the
    // flag becomes true.
    isFullScreen.value = !isFullScreen.value
  }
}
