/*
 * Exposes a LazyListState's first visible item index as a plain function that reads the current
 * value on each call.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.lazy.LazyListState

class InfoPageFirstVisibleIndex(
  private val listState: LazyListState,
) : () -> Int {
  override fun invoke(): Int {
    return listState.firstVisibleItemIndex
  }
}
