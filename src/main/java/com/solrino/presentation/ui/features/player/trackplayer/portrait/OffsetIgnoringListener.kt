/*
 * Holds a singleton Offset listener that ignores every offset it receives.
 */
package com.solrino.presentation.ui.features.player.trackplayer.portrait

import androidx.compose.ui.geometry.Offset

private object OffsetIgnoringListener : (Offset) -> Unit {
  override fun invoke(offset: Offset) {
    // no-op
  }
}
