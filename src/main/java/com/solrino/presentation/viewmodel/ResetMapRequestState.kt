package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores the requested bounds and sets canMakeRequest so another request can start.
 */
private suspend fun InteractiveMapV2ViewModel.resetMapRequestState(
    boundsBox: String?,
    collector: FlowCollector<InteractiveMapComponentViewDataV2?>,
    e: Throwable
) {
    lastRequestedBbox = boundsBox
    canMakeRequest = true
}
