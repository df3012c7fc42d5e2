package com.solrino.presentation.viewmodel

import com.solrino.domain.model.page.GenericPageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for [getSelectedMarkerFavInfo]: reads the page's favorite flag
 * from the actionBar and forwards it as the current favorite status.
 */
internal class InteractiveMapV2ViewModelFavoriteFlow(
    private val source: Flow<GenericPageModel>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each page emission maps to exactly one Boolean, and upstream errors propagate to the
        // caller's catch.
        source.collect(InteractiveMapV2ViewModelFavoriteFlowCollector(collector))
    }
}
