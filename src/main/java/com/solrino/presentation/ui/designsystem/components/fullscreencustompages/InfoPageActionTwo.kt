/*
 * Pairs a callback with a stored GlobalAction as a no-argument function; invoking it hands that
 * action to the callback.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction

internal class InfoPageActionTwo(
    private val onAction: (GlobalAction) -> Unit,
    private val action: GlobalAction
) : Function0<Unit> {
    override fun invoke() {
        onAction(action)
    }
}
