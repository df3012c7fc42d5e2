/*
 * Drives the home screen by waiting for the location request state to become available or denied,
 * then loading the home page and exposing it as a loading, loaded or error state. The initial
 * flow, a failed location flow and the retry action all share one load path. Each load first
 * resets the state to loading. The dialog state starts hidden and is only reset to hidden here,
 * and analytics calls go to the injected delegate.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.location.LocationRequestState
import com.solrino.domain.usecase.GetHomePageUseCase
import com.solrino.domain.usecase.location.GetLocationRequestStateUseCase
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.model.page.GenericPageViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    private val getHomePage: GetHomePageUseCase,
    private val getLocationRequestStateUseCase: GetLocationRequestStateUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(),
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Starting as Loading means observers see the loading state before the location flow emits
     * anything.
     */
    private val _state: MutableStateFlow<HomeScreenState> = MutableStateFlow(value = HomeScreenState.Loading)
    val state: StateFlow<HomeScreenState> = _state.asStateFlow()

    private val _dialogState: MutableStateFlow<PageDialogState> = MutableStateFlow(PageDialogState.Hidden)
    val dialogState: StateFlow<PageDialogState> = _dialogState.asStateFlow()

    init {
        viewModelScope.launch {
            _state.emit(HomeScreenState.Loading)
            // A failure while reading the location state still loads the page, so the screen does
            // not stay in Loading.
            getLocationRequestStateUseCase.get().catch {
                Log.e("SolrinoError", "Something happened", it)

                doLoad()
            }.collect { locationRequestState ->
                if (locationRequestState is LocationRequestState.Available || locationRequestState == LocationRequestState.Denied) {
                    // Each emission that is Available or Denied launches a separate load, while
                    // any other state leaves the screen loading.
                    doLoad()
                }
            }
        }
    }

    fun onDismissDialog() = _dialogState.update { PageDialogState.Hidden }

    fun onRetry() = doLoad()

    private fun doLoad() {
        viewModelScope.launch {
            _state.emit(HomeScreenState.Loading)

            // Page data becomes view data before it reaches the UI, and a failure anywhere
            // upstream becomes one Error emission.
            getHomePage.get().map { page ->
                HomeScreenState.Loaded(GenericPageViewData.from(page))
            }.catch<HomeScreenState> {
                Log.e("SolrinoError", "Something happened", it)

                emit(HomeScreenState.Error)
            }.collect { state ->
                if (state is HomeScreenState.Loaded) {
                    // The page dialog is read but currently not displayed.
                    state.page.content.dialog
                }

                _state.emit(state)
            }
        }
    }
}
