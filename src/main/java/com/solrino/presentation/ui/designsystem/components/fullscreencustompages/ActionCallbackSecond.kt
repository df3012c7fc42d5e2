/*
 * Holds a handler and one GlobalAction, sending that action each time the callback is invoked.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction

internal class ActionCallbackSecond(
    private val onAction: (GlobalAction) -> Unit,
    private val action: GlobalAction,
) : () -> Unit {
    override fun invoke() = onAction(action)
}
