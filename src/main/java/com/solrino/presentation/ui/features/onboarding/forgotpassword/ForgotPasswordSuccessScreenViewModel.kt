/*
 * Records a screen-view analytics event once, when the view model is created. After that it turns
 * back and continue taps into one-shot actions on a shared flow, which the screen collects to
 * navigate.
 */
package com.solrino.presentation.ui.features.onboarding.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ForgotPasswordSuccessScreenViewModel(
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * With no replay or buffer, an action emitted while nothing collects is dropped. While
     * collectors exist, emit suspends until they take it.
     */
    private val _action = MutableSharedFlow<ForgotPasswordSuccessScreenAction>()
    val action: SharedFlow<ForgotPasswordSuccessScreenAction> = _action.asSharedFlow()

    init {
        onTrackScreen(screen = AnalyticScreen.ForgotPasswordScreen)
    }

    fun onBackClicked() {
        // Launching keeps the click handler non-suspending while emit waits.
        viewModelScope.launch {
            _action.emit(value = ForgotPasswordSuccessScreenAction.OnBackClicked)
        }
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            _action.emit(value = ForgotPasswordSuccessScreenAction.OnContinueClicked)
        }
    }
}
