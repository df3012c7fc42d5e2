/*
 * Writes each emitted Int into two Compose states: the header is marked merged from 1 upward, and
 * the value minus one is stored as the tab index.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class InfoPageTabIndexCollector(
  private val headerMerged: MutableState<Boolean>,
  private val tabIndex: MutableIntState,
) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    headerMerged.value = value >= 1
    // For example, 0 gives unmerged and -1, while 3 gives merged and 2.
    tabIndex.intValue = value - 1
  }
}
