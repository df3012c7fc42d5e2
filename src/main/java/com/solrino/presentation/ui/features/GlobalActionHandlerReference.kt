package com.solrino.presentation.ui.features

import com.solrino.presentation.model.action.GlobalAction

/**
 * A function object that forwards each [GlobalAction] to [actionHandler].
 * @param actionHandler the Object implementing the Function `handleAction(GlobalAction)`.
 */
class GlobalActionHandlerReference(private val actionHandler: SolrinoActionHandler):
    (GlobalAction) -> Unit {
    /** Passes the [GlobalAction] to [SolrinoActionHandler.handleAction]. */
    override fun invoke(action: GlobalAction) = actionHandler.handleAction(action)
}
