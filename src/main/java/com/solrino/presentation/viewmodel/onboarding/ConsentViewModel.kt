/*
 * Records the user's marketing consent choice during onboarding and then signals the move to the
 * home step. Both public entry points launch one coroutine that runs the consent update, turns a
 * failure into a value, emits HOME on nextStep for each value, then sends consent analytics.
 */
package com.solrino.presentation.viewmodel.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.user.GetUserUseCase
import com.solrino.domain.usecase.user.UpdateUserConsentUseCase
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

internal class ConsentViewModel(
    private val updateConsent: UpdateUserConsentUseCase,
    private val getUserUseCase: GetUserUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(),
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * With no replay or buffer, a HOME emitted while nothing collects is dropped.
     */
    private val _nextStep: MutableSharedFlow<ConsentNextStepState> = MutableSharedFlow()
    val nextStep: SharedFlow<ConsentNextStepState> = _nextStep.asSharedFlow()

    private fun changeConsentState(isAccepted: Boolean) {
        viewModelScope.launch {
            updateConsent.update(isAccepted)
                .catch {
                    // A failed update still moves on to the next step
                    emit(Unit)
                }
                .onCompletion {
                    // Runs after the update flow ends, including after a caught failure; first()
                    // sends the analytics once, using only the first user value.
                    getUserUseCase.get().map {
                        analyticsTrackerDelegate.onTrackEvent(
                            AnalyticEvent.MarketingConsentUpdate(
                                isAccepted, it
                            )
                        )
                        analyticsTrackerDelegate.onTrackUserProperty(
                            AnalyticProperty.MarketingConsent(
                                isAccepted
                            )
                        )
                    }.first()
                }.collect {
                    // Runs once per value from the update or the catch, before onCompletion's
                    // analytics.
                    _nextStep.emit(ConsentNextStepState.HOME)
                }
        }
    }

    fun onConsentAccepted() {
        changeConsentState(isAccepted = true)
    }

    fun onConsentDeclined() {
        changeConsentState(isAccepted = false)
    }
}
