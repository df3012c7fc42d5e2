/*
 * Click callback that always sends GoBackAction to the given handler, with no action stored per
 * instance.
 */
package com.solrino.presentation.ui.designsystem.page.header

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction

private class GoBackClick(private val onAction: (GlobalAction) -> Unit) : () -> Unit {
    override fun invoke() {
        onAction(GoBackAction)
    }
}
