package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.actionbar.ActionBarViewData
import com.solrino.presentation.model.actionbar.DefaultActionBar

class InfoPageTopBarAnimated(
  private val onAction: (GlobalAction) -> Unit,
  private val actionBar: ActionBarViewData,
) {
  @Composable
  operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
    // Precondition: actionBar must be a DefaultActionBar. Any other type makes this cast throw
    // ClassCastException.
    InfoPageTopBarView(
      onAction = onAction,
      actionBar = actionBar as DefaultActionBar,
      animated = true
    )
  }
}
