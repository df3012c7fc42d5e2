package com.solrino.presentation.ui.features

import com.solrino.presentation.model.action.GlobalAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Behaves the same as SolrinoAppActionCollector: every action goes to the handler.
 */
internal class SolrinoAppActionCollectorLate(
    private val actionHandler: SolrinoActionHandler,
) : FlowCollector<GlobalAction> {
    override suspend fun emit(action: GlobalAction) =
        actionHandler.handleAction(action)
}
