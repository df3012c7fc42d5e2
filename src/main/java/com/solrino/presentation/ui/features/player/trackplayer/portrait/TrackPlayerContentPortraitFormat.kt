/*
 * Draws the player's extra content components in a full-width column with its children stacked
 * from the top and aligned to the start edge. The column's background comes from the current theme
 * colors. The list and the action callback are fixed at construction, and each composition passes
 * in the page specs.
 */
package com.solrino.presentation.ui.features.player.trackplayer.portrait

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.ui.designsystem.components.PlayerComponentFactory
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

/**
 * Renders the extra content components in a full-width column.
 */
internal class TrackPlayerContentPortraitFormat(
  private val extraContent: List<ComponentViewData>,
  private val onAction: (GlobalAction) -> Unit
) {

  /**
   * As an operator, invoke lets callers compose an instance like a function: format(specs).
   */
  @Composable
  operator fun invoke(specs: PageContainerSpecs) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(LocalSolrinoColors.current.extendedPalette.soulages),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The factory renders extraContent and forwards actions to onAction, while the trailing
      // two-argument callback drops whatever it receives.
      PlayerComponentFactory(specs, extraContent, onAction) { _, _ -> }
    }
  }
}
