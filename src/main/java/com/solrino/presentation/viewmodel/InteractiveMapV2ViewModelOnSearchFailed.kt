package com.solrino.presentation.viewmodel

import android.util.Log
import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catch handler for searchInteractiveMapData: logs the failure, transitions
 * the map state to [MapState.Error], and emits a `null` component to the
 * downstream collector.
 */
internal suspend fun InteractiveMapV2ViewModel.onSearchFailed(
    collector: FlowCollector<InteractiveMapComponentViewDataV2?>,
) {
    Log.d("InteractiveMapV2ViewModel", "Search in Explore Map Data Failed To Update")
    // The error state is emitted before the null component, so collectors see Error already set.
    _state.emit(MapState.Error)
    collector.emit(null)
}
