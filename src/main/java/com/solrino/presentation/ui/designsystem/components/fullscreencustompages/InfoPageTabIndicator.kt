package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers

import com.solrino.presentation.ui.designsystem.components.TabPosition
import com.solrino.presentation.ui.designsystem.components.TabRowDefaults
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

class InfoPageTabIndicator(private val tabIndex: MutableIntState) {
  @Composable
  operator fun invoke(tabPositions: List<TabPosition>) {
    Box(
      with(TabRowDefaults) {
        // Clamps the index into the tab range: -1 (header not merged) selects tab 0, and a
        // too-large index selects the last tab. tabPositions must not be empty, because with size
        // 0 the range 0..-1 makes coerceIn throw.
        Modifier.tabIndicatorOffset(tabPositions[tabIndex.intValue.coerceIn(0, tabPositions.size - 1)])
      }
        .height(2.dp)
        .clip(RoundedCornerShape(4.dp))
        .padding(horizontal = 14.dp)
        .background(CommonHelpers.getIconColor(LocalSolrinoColors.current), RoundedCornerShape(8.dp))
    )
  }
}
