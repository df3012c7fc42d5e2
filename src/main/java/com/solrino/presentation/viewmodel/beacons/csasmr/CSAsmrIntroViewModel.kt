/*
 * Loads the intro screen as soon as the view model is created and exposes it as a read-only
 * StateFlow of CSPageState that starts at Loading. One coroutine fetches the beacon experience and
 * then the intro screen, records a screen view through the delegated analytics tracker, and emits
 * Content. Any exception along the way is logged and emitted as Error instead.
 */
package com.solrino.presentation.viewmodel.beacons.csasmr

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.CommonHelpers
import com.solrino.domain.usecase.beacons.GetCSBeaconExperienceUseCase
import com.solrino.domain.usecase.beacons.GetCSIntroScreenUseCase
import com.solrino.presentation.model.beacons.CSIntroScreenViewData
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CSAsmrIntroViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val getCSIntroScreenUseCase: GetCSIntroScreenUseCase,
    private val getCSBeaconExperienceUseCase: GetCSBeaconExperienceUseCase,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _state: MutableStateFlow<CSPageState> = MutableStateFlow(CSPageState.Loading)
    val state: StateFlow<CSPageState> = _state.asStateFlow()

    init {
        // Construction starts the load. A later call launches a second coroutine and does not
        // cancel the first.
        onReadyToLoad()
    }

    /** Loads the intro screen and the beacon experience background */
    fun onReadyToLoad() {
        viewModelScope.launch {
            try {
                // The two use cases run one after the other, so if the first throws, the intro
                // screen is never requested.
                val beaconExperience = getCSBeaconExperienceUseCase.execute()
                val response = getCSIntroScreenUseCase.execute()

                // A null intro response is turned into an exception so it takes the same Error
                // path as a failed call.
                if (response == null) {
                    throw Exception()
                }

                // Track screen
                this@CSAsmrIntroViewModel.onTrackScreen(
                    AnalyticScreen.GenericScreen(properties = response.screenAnalytics),
                )

                // A missing video path or placeholder URL becomes an empty string instead of
                // failing.
                val screenData = CSIntroScreenViewData.from(
                    model = response,
                    backgroundURL = beaconExperience.backgroundVideoPath.orEmpty(),
                    placeHolderURL = beaconExperience.backgroundPlaceholderURL.orEmpty(),
                )

                _state.emit(CSPageState.Content(screenData = screenData))
            } catch (ex: java.lang.Exception) {
                CommonHelpers.logError("CS Beacons failed to load intro: ", ex.message, TAG)
                _state.emit(CSPageState.Error)
            }
        }
    }

    companion object {
        private val TAG = "CSAsmrIntroViewModel"
    }
}
