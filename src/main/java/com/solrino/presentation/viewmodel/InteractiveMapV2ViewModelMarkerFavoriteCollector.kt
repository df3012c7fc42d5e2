package com.solrino.presentation.viewmodel

import com.solrino.presentation.model.component.MarkerViewData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector lambda for [InteractiveMapV2ViewModelMarkerFavoriteFlow]: forwards
 * the selected marker's info with the provided favorite status.
 */
internal class InteractiveMapV2ViewModelMarkerFavoriteCollector(
    private val collector: FlowCollector<MarkerViewData?>,
    private val viewModel: InteractiveMapV2ViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Only a loaded map has markers; in any other state null is emitted.
        val markerViewData = when (val state = viewModel._state.value) {
            is MapState.Loaded -> {
                // This builds a copy, so _state keeps its original flag; no marker matching the
                // selected SID yields null.
                state.content.markers.firstOrNull { marker ->
                    marker.item.sid == viewModel._selectedMarkerSid.value
                }?.let { marker ->
                    marker.copy(item = marker.item.copy(favorite = value))
                }
            }

            else -> null
        }
        collector.emit(markerViewData)
    }
}
