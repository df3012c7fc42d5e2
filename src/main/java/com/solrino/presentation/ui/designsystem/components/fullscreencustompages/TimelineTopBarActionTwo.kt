/*
 * Binds one GlobalAction to a dispatch callback as a no-argument function.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction

class TimelineTopBarActionTwo(
    private val onAction: (action: GlobalAction) -> Unit,
    private val action: GlobalAction,
) : () -> Unit {

    /**
     * Every call hands the same stored action to onAction, unchanged.
     */
    override fun invoke() {
        onAction(
            action
        )
    }
}
