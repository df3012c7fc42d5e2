/*
 * Converts each emitted domain map model with InteractiveMapComponentViewDataV2.from and forwards
 * the result, so a view-data collector can consume a domain-model flow.
 */
package com.solrino.presentation.viewmodel

import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2
import kotlinx.coroutines.flow.FlowCollector

class SearchMapCollector(
    private val collector: FlowCollector<InteractiveMapComponentViewDataV2>,
) : FlowCollector<InteractiveMapComponentModelV2> {

    override suspend fun emit(value: InteractiveMapComponentModelV2) = collector.emit(
        InteractiveMapComponentViewDataV2.from(value),
    )
}
