/*
 * Forwards a global action unchanged to the handler's handleAction.
 */
package com.solrino.presentation.ui.features

import com.solrino.presentation.model.action.GlobalAction

internal fun dispatchGlobalAction(handler: SolrinoActionHandler, action: GlobalAction) {
    handler.handleAction(action)
}
