/*
 * Holds a singleton no-argument action that does nothing when invoked.
 */
package com.solrino.presentation.ui.features.player.trackplayer.portrait

private object EmptyUnitAction : () -> Unit {
  override fun invoke() {
    // no-op
  }
}
