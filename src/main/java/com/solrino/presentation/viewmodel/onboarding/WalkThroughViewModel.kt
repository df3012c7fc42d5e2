/*
 * Drives the walkthrough screen through one state flow that starts as Loaded and switches to a
 * navigation target once Get Started is tapped. onTrackEvent and onSetUserId come from the
 * injected analytics delegate through interface delegation.
 */
package com.solrino.presentation.viewmodel.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.MarkWalkThroughAsSeenUseCase
import com.solrino.presentation.auth.AuthRepository
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import com.solrino.presentation.viewmodel.onboarding.WalkThroughScreenState.Loaded
import com.solrino.presentation.viewmodel.onboarding.WalkThroughScreenState.NavigateToHome
import com.solrino.presentation.viewmodel.onboarding.WalkThroughScreenState.NavigateToWelcome
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class WalkThroughViewModel(
    private val authRepository: AuthRepository,
    private val markWalkThroughAsSeenUseCase: MarkWalkThroughAsSeenUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Starts at Loaded, and onGetStartedButtonClicked is the only code here that replaces it,
     * always with a navigation value.
     */
    private val _state = MutableStateFlow<WalkThroughScreenState>(Loaded)
    val state: StateFlow<WalkThroughScreenState> = _state.asStateFlow()

    fun onGetStartedButtonClicked() {
        viewModelScope.launch {
            onTrackEvent(
                AnalyticEvent.ClickButton(
                    mapOf(
                        "component_type" to "button",
                        "content_category" to "onboarding",
                        "event_label" to "Get Started"
                    )
                )
            )
            // Runs after the click is tracked and before the auth check, so navigation is
            // published only once this returns; if it throws, the coroutine ends and the state
            // stays Loaded.
            markWalkThroughAsSeenUseCase.execute()
            // if user is authenticated, navigate to home, else navigate to welcome
            _state.value = if (authRepository.isUserAuthenticated()) {
                // set user info for analytics
                onSetUserId(userId = authRepository.getUserId())
                NavigateToHome
            } else {
                NavigateToWelcome
            }
        }
    }

    /**
     * Sends the page index straight to analytics, synchronously and without changing state.
     */
    fun onImpression(index: Int) {
        onTrackEvent(AnalyticEvent.WalkthroughPageViewed(index))
    }
}
