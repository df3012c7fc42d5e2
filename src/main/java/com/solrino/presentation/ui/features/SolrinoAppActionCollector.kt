/*
 * Passes each GlobalAction collected from a flow straight to the shared SolrinoActionHandler,
 * suspending until handleAction returns.
 */
package com.solrino.presentation.ui.features

import com.solrino.presentation.model.action.GlobalAction
import kotlinx.coroutines.flow.FlowCollector

internal class SolrinoAppActionCollector(
    private val actionHandler: SolrinoActionHandler,
) : FlowCollector<GlobalAction> {
    override suspend fun emit(action: GlobalAction) =
        actionHandler.handleAction(action)
}
