/*
 * Records the vertical window position of the laid-out extra content in a shared float state, so
 * readers of that state follow the content as it moves.
 */
package com.solrino.presentation.ui.features.player.trackplayer.portrait

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow

/**
 * Stores the vertical window position of the extra content.
 */
private class TrackPlayerContentPortraitFormatPositionListener(
  private val extraContentPosition: MutableFloatState
) : (LayoutCoordinates) -> Unit {
  override fun invoke(coordinates: LayoutCoordinates) {
    // Each layout pass overwrites the value, so only the latest y coordinate is kept.
    extraContentPosition.floatValue = coordinates.positionInWindow().y
  }
}
