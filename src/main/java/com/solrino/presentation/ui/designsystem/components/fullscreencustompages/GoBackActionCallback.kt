/*
 * Wraps a GlobalAction handler as a no-argument callback that always sends GoBackAction when
 * invoked.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction

internal class GoBackActionCallback(
    private val onAction: (GlobalAction) -> Unit,
) : () -> Unit {
    override fun invoke() = onAction(GoBackAction)
}
