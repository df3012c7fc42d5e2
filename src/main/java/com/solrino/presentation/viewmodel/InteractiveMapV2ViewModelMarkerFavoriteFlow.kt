package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.component.MarkerViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow for [getSelectedMarkerFavInfo]: for each favorite status of the page,
 * emits the selected marker's info with the favorite flag updated.
 */
internal class InteractiveMapV2ViewModelMarkerFavoriteFlow(
    private val source: Flow<Boolean>,
    private val viewModel: InteractiveMapV2ViewModel,
) : Flow<MarkerViewData?> {
    override suspend fun collect(collector: FlowCollector<MarkerViewData?>) {
        // The marker is looked up for each emitted flag, so each status uses the view model's
        // state and selection at that moment.
        source.collect(InteractiveMapV2ViewModelMarkerFavoriteCollector(collector, viewModel))
    }
}
