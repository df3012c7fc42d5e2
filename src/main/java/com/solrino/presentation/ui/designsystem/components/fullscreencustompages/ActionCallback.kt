/*
 * Binds one fixed GlobalAction to its handler so the pair works as a no-argument callback.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction

internal class ActionCallback(
    private val onAction: (GlobalAction) -> Unit,
    private val action: GlobalAction,
) : () -> Unit {
    override fun invoke() = onAction(action)
}
