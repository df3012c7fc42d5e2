/*
 * Holds one action and a handler, and calls the handler with that action when invoked.
 */
package com.solrino.presentation.ui.designsystem.page.header

import com.solrino.presentation.model.action.GlobalAction

private class ActionClickSecondary(private val onAction: (GlobalAction) -> Unit, private val action: GlobalAction) : () -> Unit {
    override fun invoke() {
        onAction(action)
    }
}
