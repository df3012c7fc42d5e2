/*
 * Matches each closest-beacon id against a stored list of beacons to search, and when the matching
 * beacon carries an action, publishes it and requests the beacon dialog. onStartVABeaconExperience
 * builds that list from the use case plus optional extra beacons, stores it, then emits a
 * start-detection action. The collector started in init reads the stored list on every id, so ids
 * arriving before the list is set match nothing.
 */
package com.solrino.presentation.ui.features.profilepage.screens.settings

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.CommonHelpers
import com.solrino.domain.usecase.beacons.GetClosestBeaconIdUseCase
import com.solrino.domain.usecase.beacons.GetVABeaconsToSearchUseCase
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.NavigateToVABeaconDialogAction
import com.solrino.presentation.model.action.StartIBeaconsDetection
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.viewmodel.beacons.va.VABeaconInfo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class VABeaconsViewModel(
    private val getClosestBeaconIdUseCase: GetClosestBeaconIdUseCase,
    private val getVABeaconsToSearchUseCase: GetVABeaconsToSearchUseCase
): ViewModel() {

    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped, and later
     * collectors never see it.
     */
    private val _beaconsToSearchAction = MutableSharedFlow<GlobalAction>()
    val beaconsToSearchAction: SharedFlow<GlobalAction> = _beaconsToSearchAction.asSharedFlow()

    private val _beaconsToSearchState = MutableStateFlow<List<VABeaconInfo>>(emptyList())
    private val _closestBeacon = MutableStateFlow<VABeaconInfo?>(null)
    val closestBeacon: StateFlow<VABeaconInfo?> = _closestBeacon.asStateFlow()

    /**
     * Loading until a closest-beacon id arrives; then the latest id, known or not.
     */
    private val _state = MutableStateFlow<VABeaconsTestPageState>(VABeaconsTestPageState.Loading)
    val state: StateFlow<VABeaconsTestPageState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            getClosestBeaconIdUseCase.execute()
                .catch {
                    CommonHelpers.logError(
                        "Error getting closest beacon: ", it.message,
                        "VABeaconsViewModel"
                    )
                }
                .collect { macAddress ->
                    _state.emit(VABeaconsTestPageState.Loaded(beaconID = macAddress))
                    // Only known beacons that carry an action open the dialog
                    val beacon = _beaconsToSearchState.value.firstOrNull { it.macAddress == macAddress }
                    // Covers both an unknown id (no match) and a known beacon without an action.
                    if (beacon?.action == null) {
                        return@collect
                    }
                    // Set before the dialog action is emitted, so the dialog can read the beacon.
                    _closestBeacon.emit(beacon)
                    _beaconsToSearchAction.emit(NavigateToVABeaconDialogAction)
                }
        }
    }

    fun onStartVABeaconExperience(extraBeacons: List<VABeaconInfo>?) {
        viewModelScope.launch {
            val beaconsList = getVABeaconsToSearchUseCase.execute()
                .map {
                    VABeaconInfo(
                        macAddress = it.macAddress,
                        minRssi = it.minRssi,
                        action = it.action?.let { globalActionModel -> globalActionModel.toGlobalAction() },
                        image = it.image,
                        analytics = it.analytics
                    )
                }.toMutableList()

            Log.d("VABeaconsViewModel", "onStartVABeaconExperience")
            // Extras are appended after the use-case beacons, so if both share a mac address,
            // firstOrNull in init picks the use-case entry.
            extraBeacons?.let {
                if (extraBeacons.isNotEmpty()) {
                    beaconsList.addAll(extraBeacons)
                }
            }
            // Stored before detection starts, so the ids it produces can be matched against this
            // list.
            _beaconsToSearchState.emit(beaconsList)
            _beaconsToSearchAction.emit(StartIBeaconsDetection(beaconsList))
        }
    }
}
