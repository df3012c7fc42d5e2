/*
 * Loads the weather choices for the weather screen and saves the user's selection. Screen data is
 * exposed as CSWeatherPageState through a StateFlow that moves from Loading to either Content or
 * Error. One-time navigation events go through a separate SharedFlow. Choosing a weather stores it
 * and then asks the screen to open the loading page.
 */
package com.solrino.presentation.viewmodel.beacons

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.usecase.beacons.GetCSWeatherScreenUseCase
import com.solrino.domain.usecase.beacons.SetCSWeatherUseCase
import com.solrino.presentation.model.beacons.CSWeatherScreenViewData
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CSAsmrWeatherViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val getCSWeatherScreenUseCase: GetCSWeatherScreenUseCase,
    private val setCSWeatherUseCase: SetCSWeatherUseCase,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _state = MutableStateFlow<CSWeatherPageState>(CSWeatherPageState.Loading)
    val state: StateFlow<CSWeatherPageState> = _state.asStateFlow()

    /**
     * Has no replay, so an action emitted while nothing is collecting is not delivered to later
     * collectors.
     */
    private val _action = MutableSharedFlow<CSWeatherPageAction>()
    val action: SharedFlow<CSWeatherPageAction> = _action.asSharedFlow()

    init {
        onReadyToLoad()
    }

    fun onReadyToLoad() {
        viewModelScope.launch {
            try {
                // A null result is thrown as an exception so that it falls into the same Error
                // path as a failed load.
                val weatherDomain = getCSWeatherScreenUseCase.execute()
                    ?: throw Exception()

                val weatherViewData = CSWeatherScreenViewData.from(weatherDomain)

                _state.emit(CSWeatherPageState.Content(weatherViewData))
            } catch (e: Exception) {
                Log.e(
                    "CSAsmrIntroViewModel",
                    "CS Beacons failed to load weathers: ${e.message}"
                )
                _state.emit(CSWeatherPageState.Error)
            }
        }
    }

    /**
     * The navigation action is emitted only after the weather has been stored.
     */
    fun onWeatherSelected(weather: String) {
        viewModelScope.launch {
            setCSWeatherUseCase.execute(weather)
            _action.emit(CSWeatherPageAction.OpenLoadingScreenAction)
        }
    }
}
