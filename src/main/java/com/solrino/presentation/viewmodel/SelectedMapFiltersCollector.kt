package com.solrino.presentation.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Refetches the map data for the current bounds whenever the selected filters change
private val InteractiveMapV2ViewModel.selectedMapFiltersCollector: FlowCollector<Unit>
    get() = FlowCollector {
        // Null bounds stay null here rather than becoming the string "null".
        fetchInteractiveMapData(currentBounds?.toString())
    }
