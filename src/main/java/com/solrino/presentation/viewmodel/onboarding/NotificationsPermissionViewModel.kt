/*
 * Picks the step after the notification permission screen by reading the first user value and
 * emitting CONSENTS or HOME on a shared flow that the UI collects. Analytics calls are forwarded
 * to the injected tracker.
 */
package com.solrino.presentation.viewmodel.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.user.UserDetailsModel
import com.solrino.domain.usecase.user.GetUserUseCase
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NotificationsPermissionViewModel(
    private val getUser: GetUserUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _nextStep = MutableSharedFlow<NotificationPermissionNextStepState>()
    val nextStep = _nextStep.asSharedFlow()

    fun onFinishEditingPermission() {
        viewModelScope.launch {
            // A failing user lookup is treated as "no user"
            val user = getUser.get().catch<UserDetailsModel?> { emit(null) }.firstOrNull()
            // Example: a user with a non-empty email and null consent goes to CONSENTS, while
            // consent true or false, an empty email, or no user goes to HOME.
            if(user?.marketingConsentGiven == null && !user?.email.isNullOrEmpty()) {
                _nextStep.emit(NotificationPermissionNextStepState.CONSENTS)
            } else {
                _nextStep.emit(NotificationPermissionNextStepState.HOME)
            }
        }
    }
}
