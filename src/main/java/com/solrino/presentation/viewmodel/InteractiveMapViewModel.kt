/*
 * Holds the interactive map's view data as a StateFlow and refreshes it for whatever area the
 * camera shows. onInitialized seeds the state and bounds and starts a polling loop. Camera moves
 * only replace currentBounds, which the loop reads on an IO-dispatcher coroutine while callers
 * write it. Each poll turns the bounds into a bbox string and starts a fetch only when it differs
 * from the last requested one.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.FetchInteractiveMapDataUseCase
import com.solrino.presentation.model.component.BoundsViewData
import com.solrino.presentation.model.component.InteractiveMapComponentViewData
import com.solrino.presentation.model.component.LocationPointViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private const val TAG = "InteractiveMapViewModel"

internal class InteractiveMapViewModel(
    private val fetchInteractiveMapDataUseCase: FetchInteractiveMapDataUseCase,
) : ViewModel() {
    private val _state: MutableStateFlow<InteractiveMapComponentViewData?> = MutableStateFlow(null)
    val state: StateFlow<InteractiveMapComponentViewData?> = _state.asStateFlow()

    /**
     * Last bbox handed to a fetch, successful or not; compared by exact string equality.
     */
    private var lastRequestedBbox: String? = null
    private var currentBounds: BoundsViewData? = null
    /**
     * Polling loop, started by onInitialized and cancelled in onCleared.
     */
    private var mapUpdatesJob: Job? = null
    private var fetchJob: Job? = null

    private fun fetchInteractiveMapData(bbox: String) {
        // Marked as requested when the fetch starts, so a failed bbox is not retried until the
        // bounds change, and a slower fetch of the same bbox is not started again meanwhile.
        lastRequestedBbox = bbox
        // Cancels any fetch still running, so only the newest bbox's results reach the state.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            fetchInteractiveMapDataUseCase.execute(bbox = bbox)
                .map { interactiveMap ->
                    InteractiveMapComponentViewData.from(interactiveMap)
                }
                .catch {
                    // The error is swallowed, so the state keeps its last emitted value.
                    Log.d(TAG, "Interactive Map Data Failed To Update")
                }.collect { interactiveMapComponentViewData ->
                    _state.emit(interactiveMapComponentViewData)
                }
        }
    }

    private fun shouldFetchNewData(bbox: String) = lastRequestedBbox != bbox

    private fun startMapUpdates() {
        mapUpdatesJob?.cancel()
        mapUpdatesJob = viewModelScope.launch(Dispatchers.IO) {
            // Polls the current bounds until the job is cancelled
            while (true) {
                // Longitude comes before latitude: southWest (lat 10.0, lon 20.0) and northEast
                // (lat 30.0, lon 40.0) give "20.0,10.0,40.0,30.0".
                currentBounds?.let { data ->
                    val bbox =
                        "${data.southWest.longitude},${data.southWest.latitude}," +
                                "${data.northEast.longitude},${data.northEast.latitude}"
                    if (shouldFetchNewData(bbox)) {
                        fetchInteractiveMapData(
                            bbox = bbox
                        )
                    }
                }
                // The first check runs at once, then one per delay; cancellation ends the loop at
                // this suspension point.
                delay(FETCH_MAP_DATA_DELAY)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        mapUpdatesJob?.cancel()
    }

    fun onInitialized(component: InteractiveMapComponentViewData) {
        currentBounds = component.bounds
        Log.d(
            "Robin",
            "onInitialized: " +
                    "currentNorthEastBound: ${currentBounds?.northEast}, " +
                    "currentSouthWestBound: ${currentBounds?.southWest}"
        )
        // The state shows the initial component until a fetch emits.
        _state.value = component
        // Calling this again restarts polling, since startMapUpdates cancels the earlier loop
        // first.
        startMapUpdates()
    }

    fun onMapCameraMoved(
        northEastLatitude: Double,
        northEastLongitude: Double,
        southWestLatitude: Double,
        southWestLongitude: Double,
    ) {
        val newNortEast = LocationPointViewData(northEastLatitude, northEastLongitude)
        val newSouthWest = LocationPointViewData(southWestLatitude, southWestLongitude)
        // Takes effect at the next poll tick; without onInitialized no poll ever reads it.
        currentBounds = BoundsViewData(newSouthWest, newNortEast)
    }
}
