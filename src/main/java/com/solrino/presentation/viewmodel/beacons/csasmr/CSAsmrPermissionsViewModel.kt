/*
 * Drives a Bluetooth permissions page by exposing a page-state flow and a background-media flow to
 * the UI. On creation it starts drone audio playback and publishes the background video and its
 * placeholder. onBluetoothStateReady chooses the starting screen from device capability, Bluetooth
 * enablement and permission flags. Later callbacks either emit a new state outright or use update
 * to change flags only when the current state is the matching screen type, leaving other states
 * untouched. The dialog and button callbacks therefore have no effect until a
 * PermissionsScreenState has been emitted.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.usecase.beacons.GetCSDroneAudioUseCase
import com.solrino.domain.usecase.beacons.GetCSVideoPathUseCase
import com.solrino.domain.usecase.beacons.GetCSVideoPlaceholderUseCase
import com.solrino.domain.usecase.beacons.SetCSDroneAudioStateUseCase
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class CSAsmrPermissionsViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val getCSVideoPathUseCase: GetCSVideoPathUseCase,
    private val getCSVideoPlaceholderUseCase: GetCSVideoPlaceholderUseCase,
    private val getCSDroneAudioUseCase: GetCSDroneAudioUseCase,
    private val setCSDroneAudioStateUseCase: SetCSDroneAudioStateUseCase,
) : ViewModel(),
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {
    /**
     * Holds Loading until onBluetoothStateReady or onAllPermissionsGranted emits a real screen
     * state.
     */
    private val _state: MutableStateFlow<PermissionsPageState> =
        MutableStateFlow(PermissionsPageState.Loading)

    val state = _state.asStateFlow()

    /**
     * Starts with empty video and placeholder strings and is replaced at most once, in init, and
     * only when a video path exists.
     */
    private val _backgroundMediaState: MutableStateFlow<PermissionsPageState.BackgroundMediaState> =
        MutableStateFlow(PermissionsPageState.BackgroundMediaState("", ""))

    val backgroundMediaState = _backgroundMediaState.asStateFlow()

    init {
        viewModelScope.launch {
            // orEmpty turns a null placeholder or audio result into an empty string. Playing is
            // therefore still requested with an empty mediaUrl when no audio is returned.
            val videoPlaceHolder = getCSVideoPlaceholderUseCase.execute()
                .orEmpty()
            val videoAudio = getCSDroneAudioUseCase.execute()
                .orEmpty()

            setCSDroneAudioStateUseCase.execute(CSAudioDronePlayerState.Playing(mediaUrl = videoAudio))

            // A null video path skips the emit, so backgroundMediaState keeps its initial empty
            // values.
            getCSVideoPathUseCase.execute()?.let {
                _backgroundMediaState.emit(
                    PermissionsPageState.BackgroundMediaState(
                        videoUrl = it,
                        placeholderUrl = videoPlaceHolder,
                    )
                )
            }
        }
    }

    fun onBluetoothStateReady(
        isBluetoothAvailable: Boolean,
        isBLEAvailable: Boolean,
        isBluetoothEnabled: Boolean,
        isAllPermissionsGranted: Boolean
    ) {
        viewModelScope.launch {
            // Branches are checked top to bottom and the first match wins. For example, Bluetooth
            // unavailable with all permissions granted yields NoBluetooth. Any case with
            // permissions missing falls through to the permission screen, whatever the Bluetooth
            // state.
            when {
                isBluetoothAvailable.not() -> _state.emit(PermissionsPageState.NoBluetooth)
                isBLEAvailable.not() -> _state.emit(PermissionsPageState.NoBLE)
                // Permissions are granted but Bluetooth is off, so the disabled screen opens with
                // its button hidden until onBluetoothCancelClicked reveals it.
                isAllPermissionsGranted && !isBluetoothEnabled ->
                    _state.emit(
                        PermissionsPageState.BluetoothDisabledScreenState(
                            canShowButton = false
                        )
                    )
                isAllPermissionsGranted && isBluetoothEnabled ->
                    _state.emit(PermissionsPageState.AllPermissionsGrantedAndBTOn)
                else ->
                    _state.emit(
                        PermissionsPageState.PermissionsScreenState(
                            canShowDialog = true,
                            canShowButton = false,
                            isFirstTime = true
                        )
                    )
            }
        }
    }

    /**
     * Mirrors the two granted branches of onBluetoothStateReady but skips the availability checks.
     */
    fun onAllPermissionsGranted(isBluetoothOn: Boolean) {
        viewModelScope.launch {
            if (isBluetoothOn) {
                _state.emit(PermissionsPageState.AllPermissionsGrantedAndBTOn)
            } else {
                _state.emit(
                    PermissionsPageState.BluetoothDisabledScreenState(
                        canShowButton = false
                    )
                )
            }
        }
    }

    /**
     * Once the dialog has been shown, the button appears only if some permission is still not
     * granted, and isFirstTime is cleared. For example, allPermissionsGranted=false gives
     * canShowDialog=false, canShowButton=true and isFirstTime=false.
     */
    fun onPermissionDialogDisplayed(allPermissionsGranted: Boolean) {
        viewModelScope.launch {
            _state.update {
                when (it) {
                    is PermissionsPageState.PermissionsScreenState ->
                        it.copy(
                            canShowDialog = false,
                            canShowButton = !allPermissionsGranted,
                            isFirstTime = false
                        )
                    else -> it
                }
            }
        }
    }

    fun onPermissionDialogNegativeClicked() {
        viewModelScope.launch {
            _state.update {
                when (it) {
                    is PermissionsPageState.PermissionsScreenState -> {
                        // isFirstTime keeps its current value here, unlike in
                        // onPermissionDialogDisplayed.
                        it.copy(
                            canShowDialog = false,
                            canShowButton = true
                        )
                    }
                    else -> it
                }
            }
        }
    }

    /**
     * Requests the dialog again while keeping canShowButton and isFirstTime as they are.
     */
    fun onAllowPermissionsButtonClicked() {
        viewModelScope.launch {
            _state.update {
                when (it) {
                    is PermissionsPageState.PermissionsScreenState -> {
                        it.copy(canShowDialog = true)
                    }
                    else -> it
                }
            }
        }
    }

    /**
     * Emits unconditionally, replacing whatever state is current.
     */
    fun onBluetoothEnabledClicked() {
        viewModelScope.launch {
            _state.emit(PermissionsPageState.AllPermissionsGrantedAndBTOn)
        }
    }

    /**
     * Only a BluetoothDisabledScreenState is changed; its button becomes visible after the enable
     * request is cancelled.
     */
    fun onBluetoothCancelClicked() {
        viewModelScope.launch {
            _state.update {
                when (it) {
                    is PermissionsPageState.BluetoothDisabledScreenState -> { it.copy(canShowButton = true) }
                    else -> it
                }
            }
        }
    }
}
