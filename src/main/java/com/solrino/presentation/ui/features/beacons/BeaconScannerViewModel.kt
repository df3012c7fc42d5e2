/*
 * Keeps the beacon scanner mode in a StateFlow and passes scan results to domain use cases. UI
 * code calls startScanningBLE or startScanningIBeacons to switch to a mode that carries the beacon
 * list, and calls stopScanning to return to Off. Each detection callback launches a coroutine in
 * viewModelScope, so that work is cancelled when the ViewModel is cleared.
 */
package com.solrino.presentation.ui.features.beacons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
import com.solrino.domain.usecase.beacons.UpdateClosestBeaconIdUseCase
import com.solrino.domain.usecase.beacons.UpdateNearbyBeaconsUseCase
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.viewmodel.beacons.csasmr.CSBeaconInfo
import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BeaconScannerViewModel(
    private val updateClosestBeaconIdUseCase: UpdateClosestBeaconIdUseCase,
    private val updateNearbyBeaconsUseCase: UpdateNearbyBeaconsUseCase,
    analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * The mode starts as Off, and observers read it through the read-only state below.
     */
    private val _state: MutableStateFlow<BeaconDetectorState> = MutableStateFlow(BeaconDetectorState.Off)
    val state: StateFlow<BeaconDetectorState> = _state.asStateFlow()

    /**
     * Each call launches its own coroutine, so the four-second delay after the update holds only
     * that coroutine and does not hold back a later call.
     */
    fun closestBeaconDetected(closestBeaconDetectedId: String) {
        viewModelScope.launch {
            updateClosestBeaconIdUseCase.execute(closestBeaconDetectedId)
            delay(4000L)
        }
    }

    fun closestVABeaconDetected(info: VABeaconInfo) {
        viewModelScope.launch {
            // The MAC address serves as the beacon id, and the analytics event is sent only after
            // the update returns.
            updateClosestBeaconIdUseCase.execute(info.macAddress)
            onTrackEvent(AnalyticEvent.BeaconDetected(info.analytics))
            delay(4000L)
        }
    }

    fun onDeviceFound(nearbyBeacons: List<ScanResultAverageRssi>) {
        viewModelScope.launch {
            updateNearbyBeaconsUseCase.execute(nearbyBeacons)
        }
    }

    fun startScanningBLE(beacons: List<CSBeaconInfo>) {
        viewModelScope.launch {
            _state.emit(BeaconDetectorState.OnBLE(beacons))
        }
    }

    fun startScanningIBeacons(beacons: List<VABeaconInfo>) {
        // The user property is set at once, before the launched coroutine changes the state.
        onTrackUserProperty(AnalyticProperty.UserIBeacons(true))
        viewModelScope.launch {
            _state.emit(BeaconDetectorState.OniBeacons(beacons))
        }
    }

    fun stopScanning() {
        // The mode is read before it is overwritten, so the iBeacon user property is reset to
        // false only when iBeacon scanning was active.
        if (state.value is BeaconDetectorState.OniBeacons) onTrackUserProperty(AnalyticProperty.UserIBeacons(false))
        _state.value = BeaconDetectorState.Off
    }
}
