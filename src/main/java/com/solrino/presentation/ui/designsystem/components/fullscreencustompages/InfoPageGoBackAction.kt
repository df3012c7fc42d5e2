/*
 * Turns a GlobalAction callback into a no-argument function that sends GoBackAction on every call,
 * storing no action itself.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction

internal class InfoPageGoBackAction(
    private val onAction: (GlobalAction) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onAction(GoBackAction)
    }
}
