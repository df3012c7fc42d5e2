/*
 * Turns back navigation into a no-argument function that reports through a dispatch callback.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction

class TimelineTopBarBackAction(
    private val onAction: (action: GlobalAction) -> Unit,
) : () -> Unit {

    /**
     * Always sends GoBackAction, since the caller supplies no action here.
     */
    override fun invoke() {
        onAction(
            GoBackAction
        )
    }
}
