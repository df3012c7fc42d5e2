/*
 * A view model that passes beacon detection events to domain use cases and exposes a detector
 * state that starts as Off. Each public method launches a coroutine in viewModelScope, so it
 * returns at once and the work is cancelled when the ViewModel is cleared. Of the three methods,
 * only startScanning changes the exposed state.
 */
package com.solrino.presentation.ui.features.beacons

import android.bluetooth.le.ScanResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.beacons.UpdateClosestBeaconIdUseCase
import com.solrino.domain.usecase.beacons.UpdateNearbyBeaconsUseCase
import com.solrino.presentation.viewmodel.beacons.BeaconRssi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BeaconViewModel(
    private val updateClosestBeaconIdUseCase: UpdateClosestBeaconIdUseCase,
    private val updateNearbyBeaconsUseCase: UpdateNearbyBeaconsUseCase
) : ViewModel() {

    /**
     * Stays Off until startScanning emits On. Because this is a StateFlow, emitting a value equal
     * to the current one does not notify collectors.
     */
    private val _state: MutableStateFlow<BeaconDetectorState> = MutableStateFlow(BeaconDetectorState.Off)
    val state: StateFlow<BeaconDetectorState> = _state.asStateFlow()

    /**
     * Updates the closest beacon's id, reacting on closest beacon detection
     */
    fun closestBeaconDetected(closestBeaconDetectedId: String) {
        // Calls made in quick succession each get their own coroutine, so if execute suspends,
        // their updates are not guaranteed to finish in call order.
        viewModelScope.launch {
            updateClosestBeaconIdUseCase.execute(closestBeaconDetectedId)
        }
    }

    /**
     * Updates the list of nearby beacons
     */
    fun onDeviceFound(nearbyBeacons: List<ScanResult>) {
        viewModelScope.launch {
            updateNearbyBeaconsUseCase.execute(nearbyBeacons)
        }
    }

    /**
     * Updates ui state.
     */
    fun startScanning(beacons: List<BeaconRssi>) {
        viewModelScope.launch {
            // Replaces the state with the given beacon list. Emitting to a MutableStateFlow does
            // not suspend.
            _state.emit(BeaconDetectorState.On(beacons))
        }
    }
}
