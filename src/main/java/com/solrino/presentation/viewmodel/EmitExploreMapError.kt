package com.solrino.presentation.viewmodel

import android.util.Log

import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2

import kotlinx.coroutines.flow.FlowCollector

private suspend fun InteractiveMapV2ViewModel.emitExploreMapError(
    collector: FlowCollector<InteractiveMapComponentViewDataV2?>,
    e: Throwable
) {
    Log.d(
        InteractiveMapV2ViewModel::class.java.simpleName,
        "Explore Map Data Failed To Update"
    )
    // Failure is reported through _state only; nothing is emitted to the collector.
    _state.emit(MapState.Error)
}
