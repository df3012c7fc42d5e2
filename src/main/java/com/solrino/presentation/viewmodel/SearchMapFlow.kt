/*
 * Presents a domain map model flow as a view-data flow, converting each element as it passes.
 */
package com.solrino.presentation.viewmodel

import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchMapFlow(
    private val source: Flow<InteractiveMapComponentModelV2>,
) : Flow<InteractiveMapComponentViewDataV2> {
    /**
     * Each collect call starts its own collection of the source through a new SearchMapCollector.
     */
    override suspend fun collect(collector: FlowCollector<InteractiveMapComponentViewDataV2>) = source.collect(
        SearchMapCollector(collector),
    )
}
