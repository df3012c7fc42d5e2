/*
 * Drives the ASMR player screen by watching the closest beacon and turning it into a track to
 * show. The closest beacon comes in as a stream, and each settled value is matched against the
 * beacon list and the selected weather. The result is published as CSPlayerState through a single
 * StateFlow. The play/pause and slider handlers only change an existing Content state, so they
 * have no effect while the screen is still Loading.
 */
package com.solrino.presentation.viewmodel.beacons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.usecase.beacons.GetCSBeaconsUseCase
import com.solrino.domain.usecase.beacons.GetCSWeatherUseCase
import com.solrino.domain.usecase.beacons.GetClosestBeaconIdUseCase
import com.solrino.presentation.model.beacons.CSBeaconTrackViewData
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.viewmodel.beacons.csasmr.CSMediaPlayerState
import com.solrino.presentation.viewmodel.beacons.csasmr.SoundSliderState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CSAsmrPlayerViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val getCSBeaconsUseCase: GetCSBeaconsUseCase,
    private val getClosestBeaconIdUseCase: GetClosestBeaconIdUseCase,
    private val getCSWeatherUseCase: GetCSWeatherUseCase,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Starts as Loading and stays there until a beacon and a matching track are both found.
     */
    private val _state = MutableStateFlow<CSPlayerState>(CSPlayerState.Loading)
    val state: StateFlow<CSPlayerState> = _state.asStateFlow()

    init {
        getBeaconInfo()
    }

    /**
     * Each call launches its own collection in viewModelScope, and it lasts as long as the
     * ViewModel.
     */
    private fun getBeaconInfo() {
        viewModelScope.launch {
            // The debounce passes a beacon id only after 1500 ms with no newer id, so quick
            // back-and-forth changes cause no track switches.
            getClosestBeaconIdUseCase
                .execute()
                .debounce(1500L)
                .collect { beaconId ->
                    val beacons = getCSBeaconsUseCase.execute()
                    // A null weather is replaced so that the track match below can still run.
                    val weather = getCSWeatherUseCase.execute() ?: ""
                    // If the beacon list is null or has no beacon with this id, nothing is updated
                    // and the previous state remains.
                    val beacon = beacons?.firstOrNull { it.beaconId == beaconId }

                    beacon?.let { beacon ->
                        val track = beacon.tracks.firstOrNull { it.weatherId == weather }
                        track?.let {
                            // Keep the current playback and slider state when switching tracks
                            _state.update { currentState ->
                                if (currentState is CSPlayerState.Content) {
                                    // Only the track changes here; the current play/pause and
                                    // slider values carry over.
                                    CSPlayerState.Content(
                                        CSBeaconTrackViewData.from(it),
                                        currentState.playerState,
                                        currentState.sliderState
                                    )
                                } else {
                                    // The first track found starts in Playing, and the slider
                                    // argument is left to the constructor's default.
                                    CSPlayerState.Content(
                                        CSBeaconTrackViewData.from(it),
                                        CSMediaPlayerState.Playing,
                                    )
                                }

                            }
                        }
                    }
                }
        }
    }

    /**
     * Toggles between Playing and Paused, copying the state that was read just before.
     */
    fun onPlayPauseClicked() {
        viewModelScope.launch {
            val currentState = _state.value
            if (currentState is CSPlayerState.Content) {
                when (currentState.playerState) {
                    is CSMediaPlayerState.Playing -> {
                        _state.update {
                            currentState.copy(playerState = CSMediaPlayerState.Paused)
                        }
                    }

                    is CSMediaPlayerState.Paused -> {
                        _state.update {
                            currentState.copy(playerState = CSMediaPlayerState.Playing)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts another collection of the closest-beacon stream.
     */
    fun onReadyToLoad() {
        getBeaconInfo()
    }

    /**
     * Replaces the slider value, but only when the state is Content.
     */
    fun onSliderMoved(newValue: Float) {
        viewModelScope.launch {
            val currentState = _state.value
            if (currentState is CSPlayerState.Content) {
                _state.update {
                    currentState.copy(sliderState = SoundSliderState(newValue))
                }
            }
        }
    }
}
