/*
 * Maps an Int to its negation; Int.MIN_VALUE wraps back to itself.
 */
package com.solrino.presentation.ui.features.player.trackplayer.portrait

private object NegateIntSecond : (Int) -> Int {
  override fun invoke(it: Int): Int = -it
}
