/*
 * Loads the intro screen as soon as the view model is created. It fetches the beacon experience
 * and then the intro model, logs a screen view named by the intro's analytics field, and combines
 * both into view data. The result is published as Content. Any exception along the way publishes
 * Error instead. The state starts as Loading, and a later call to onReadyToLoad does not reset it,
 * so the previous state stays visible until the new result arrives.
 */
package com.solrino.presentation.viewmodel.beacons

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

    private val _state = MutableStateFlow<CSPageState>(CSPageState.Loading)
    val state: StateFlow<CSPageState> = _state.asStateFlow()

    init {
        onReadyToLoad()
    }

    fun onReadyToLoad() {
        viewModelScope.launch {
            try {
                // Only the experience's background video and placeholder URLs are used, and they
                // feed the view data below.
                val beaconsExperienceModel = getCSBeaconExperienceUseCase.execute()
                // A null intro model is turned into an exception so that it ends in the Error
                // branch.
                val resultCSIntroDomainModel = getCSIntroScreenUseCase.execute() ?: throw Exception()
                // The screen view is logged only after the intro model has loaded.
                onTrackScreen(
                    screen = AnalyticScreen.GenericScreen(
                        screenName = resultCSIntroDomainModel.screenAnalytics
                    )
                )

                // A missing URL becomes an empty string through orEmpty, not an error.
                val ResultCSIntroViewData = CSIntroScreenViewData.from(
                    model = resultCSIntroDomainModel,
                    backgroundVideoURL = beaconsExperienceModel.backgroundVideoPath.orEmpty(),
                    placeholderImageURL = beaconsExperienceModel.backgroundPlaceholderURL.orEmpty()
                )
                _state.emit(value = CSPageState.Content(screenData = ResultCSIntroViewData))
            } catch (exception: Exception) {
                // Only the exception message is logged here.
                Log.e(
                    "CSAsmrIntroViewModel",
                    "CS Beacons failed to load intro: ${exception.message}"
                )
                _state.emit(CSPageState.Error)
            }
        }
    }
}
