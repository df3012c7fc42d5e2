package com.solrino.presentation.viewmodel

import android.util.Log

import com.solrino.presentation.model.component.SearchMapPageViewData

import kotlinx.coroutines.flow.FlowCollector

private suspend fun InteractiveMapV2ViewModel.emitSearchPageError(
    collector: FlowCollector<SearchMapPageViewData?>,
    e: Throwable
) {
    Log.d(
        InteractiveMapV2ViewModel::class.java.simpleName,
        "Search Page in Explore Map Data Failed To Update"
    )
    _state.emit(MapState.Error)
    // Emits null after the error state so the collector still receives a value.
    collector.emit(null)
}
