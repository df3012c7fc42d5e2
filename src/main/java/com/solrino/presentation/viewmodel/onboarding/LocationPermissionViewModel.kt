/*
 * Decides where onboarding goes after the location permission screen by reading the current user
 * once and emitting a next step on a shared flow for the UI to collect. Analytics calls are
 * forwarded to the injected tracker through interface delegation.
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

class LocationPermissionViewModel(
    private val getUser: GetUserUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
): ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * With the default settings there is no replay and no buffer, so a step emitted while nothing
     * collects is dropped.
     */
    private val _nextStep = MutableSharedFlow<LocationPermissionNextStepState>()
    val nextStep = _nextStep.asSharedFlow()

    fun onFinishEditingPermission(hasNotificationPermission: Boolean) {
        viewModelScope.launch {
            // A failing user lookup is treated as "no user"
            val user = getUser.get().catch<UserDetailsModel?> { emit(null) }.firstOrNull()
            if (hasNotificationPermission) {
                // Consent is only asked when the flag is still null and an email exists; a null
                // user makes the email check true, so it goes to HOME.
                if(user?.marketingConsentGiven == null && !user?.email.isNullOrEmpty()) {
                    _nextStep.emit(LocationPermissionNextStepState.CONSENTS)
                } else {
                    _nextStep.emit(LocationPermissionNextStepState.HOME)
                }
            } else {
                // The user lookup still runs first, but its result does not affect this branch.
                _nextStep.emit(LocationPermissionNextStepState.NOTIFICATION)
            }
        }
    }
}
