/*
 * Click callback that passes its one stored action to the given handler on each invoke.
 */
package com.solrino.presentation.ui.designsystem.page.header

import com.solrino.presentation.model.action.GlobalAction

private class ActionClick(private val onAction: (GlobalAction) -> Unit, private val action: GlobalAction) : () -> Unit {
    override fun invoke() {
        onAction(action)
    }
}
