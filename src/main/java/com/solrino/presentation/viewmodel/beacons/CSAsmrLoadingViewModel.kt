package com.solrino.presentation.viewmodel.beacons

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.usecase.beacons.GetCSBeaconsUseCase
import com.solrino.domain.usecase.beacons.GetCSLoadingScreenUseCase
import com.solrino.domain.usecase.beacons.GetCSVideoPathUseCase
import com.solrino.domain.usecase.beacons.GetCSWeatherUseCase
import com.solrino.domain.usecase.beacons.GetClosestBeaconIdUseCase
import com.solrino.presentation.model.beacons.CSBeaconViewData
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class CSAsmrLoadingViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val getCSLoadingScreenUseCase: GetCSLoadingScreenUseCase,
    private val getCSBeaconsUseCase: GetCSBeaconsUseCase,
    private val getClosestBeaconIdUseCase: GetClosestBeaconIdUseCase,
    private val getCSWeatherUseCase: GetCSWeatherUseCase,
    private val getCSVideoPathUseCase: GetCSVideoPathUseCase
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _state: MutableStateFlow<CSLoadingPageState> =
        MutableStateFlow(CSLoadingPageState.Loading("", emptyList()))

    val state = _state.asStateFlow()

    /**
     * No replay, so actions emitted while the UI is not collecting are dropped.
     */
    private val _action = MutableSharedFlow<CSLoadingPageAction>()
    val action = _action.asSharedFlow()

    private val _backgroundVideo = MutableStateFlow("")
    val backgroundVideo = _backgroundVideo.asStateFlow()

    /**
     * Both loads run as separate coroutines, so the video and the state can arrive in either
     * order.
     */
    init {
        loadBackgroundVideo()
        onReadyToLoad()
    }

    private fun loadBackgroundVideo() {
        viewModelScope.launch {
            val videoPath = getCSVideoPathUseCase.execute()
            // A null path keeps the current value.
            if (videoPath != null) {
                _backgroundVideo.emit(videoPath)
            }
        }
    }

    private var matchBeaconsJob: Job? = null

    private fun matchBeacons() {
        matchBeaconsJob?.cancel()
        matchBeaconsJob = viewModelScope.launch {
            // The flow is collected until the scope is cancelled, so every non-empty id emits
            // OpenPlayer again; each onReadyToScan call replaces the previous collector.
            getClosestBeaconIdUseCase.execute().collect { id ->
                if (id.isNotEmpty()) {
                    _action.emit(CSLoadingPageAction.OpenPlayer)
                }
            }
        }
    }

    /**
     * Load data for current weather sensor state:
     * - get all beacons that contain current weather sensor state
     * - obtain text for current weather sensor state
     * - inform UI about completed weather check with provided data
     */
    fun onReadyToLoad() {
        viewModelScope.launch {
            try {
                val text = getCSLoadingScreenUseCase.execute().loadingScreenText
                // A null weather is still used as the filter value, not skipped, when matching
                // tracks.
                val weather = getCSWeatherUseCase.execute() ?: ""
                val beacons = getCSBeaconsUseCase.execute().orEmpty().filter {
                    it.tracks.any { track -> track.weatherId == weather }
                }.map {
                    CSBeaconViewData.from(it)
                }.map {
                    BeaconRssi(
                        id = it.beaconId,
                        minRssi = it.minRssi,
                    )
                }
                // Empty text, or no beacon with a track for this weather, is treated as a failure
                // and reported as Error.
                if (text.isNullOrEmpty() || beacons.isEmpty()) throw Exception()
                val loadingState = CSLoadingPageState.Loading(
                    title = text,
                    beaconsToFind = beacons
                )
                _state.emit(loadingState)
            } catch (ex: Exception) {
                Log.e("CSAsmrIntroViewModel", "CS Beacons failed to load weathers: ${ex.message}")
                _state.emit(CSLoadingPageState.Error)
            }
        }
    }

    /**
     * Inform UI that user confirmed it wants to proceed to beacon discovery
     * - inform UI flow that it can start the bluetooth discovery with provided beacons to find
     */
    fun onReadyToScan() {
        viewModelScope.launch {
            // The initial state is already Loading with an empty list, so calling this before
            // onReadyToLoad emits starts scanning with no beacons.
            val state = _state.value
            if (state is CSLoadingPageState.Loading) {
                _action.emit(CSLoadingPageAction.StartBeaconScanning(state.beaconsToFind))
                matchBeacons()
            }
        }
    }
}
