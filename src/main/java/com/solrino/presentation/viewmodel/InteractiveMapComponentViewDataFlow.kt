package com.solrino.presentation.viewmodel

import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

// Maps each domain model to its view data
private fun Flow<InteractiveMapComponentModelV2>.toViewData():
Flow<InteractiveMapComponentViewDataV2> {
    // Emits exactly one view data item per model, keeping their order.
    return transform { emit(InteractiveMapComponentViewDataV2.from(it)) }
}
