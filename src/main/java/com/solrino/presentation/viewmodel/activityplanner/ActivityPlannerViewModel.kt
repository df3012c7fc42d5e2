/*
 * Loads a visit plan for the "Id" taken from saved state and publishes it as a screen state flow.
 * Click handlers push one-shot actions on a separate shared flow. On creation, the init coroutine
 * fetches the plan, maps it to view data, sets Loaded and then tracks the screen. Any exception
 * along the way sets Error instead. Analytics calls go to the tracker the class delegates to.
 */
package com.solrino.presentation.viewmodel.activityplanner

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.activityplanner.GetActivityPlannerVisitPlanUseCase
import com.solrino.presentation.model.activityplanner.visit.ActivityPlannerUserVisitViewData
import com.solrino.presentation.model.activityplanner.visit.ActivityPlannerVisitPlanViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ActivityPlannerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
    private val getActivityPlannerVisitPlanUseCase: GetActivityPlannerVisitPlanUseCase,
) : ViewModel(),
    AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Resolved on first use. If the "Id" key is absent, getId throws IllegalArgumentException.
     */
    private val idDelegate = lazy {
        savedStateHandle.get<String>("Id")
            ?: throw IllegalArgumentException("No Id provided")
    }

    private fun getId() = idDelegate.value

    private val _state =
        MutableStateFlow<ActivityPlannerScreenState>(ActivityPlannerScreenState.Loading)
    val state: StateFlow<ActivityPlannerScreenState> = _state.asStateFlow()

    /**
     * With no replay, an action emitted while nothing is collecting is dropped rather than kept
     * for later collectors.
     */
    private val _action = MutableSharedFlow<ActivityPlannerScreenAction>()
    val action: SharedFlow<ActivityPlannerScreenAction> = _action.asSharedFlow()

    init {
        viewModelScope.launch {
            _state.value = ActivityPlannerScreenState.Loading
            try {
                // The non-null assertion turns a null result into an exception, so a missing plan
                // ends in Error just like any other failure.
                val visitPlanDomain = getActivityPlannerVisitPlanUseCase.execute(getId())!!
                val visitPlanViewData = ActivityPlannerVisitPlanViewData.from(visitPlanDomain)
                _state.value = ActivityPlannerScreenState.Loaded(visitPlanViewData)
                onTrackScreen(AnalyticScreen.GenericScreen(visitPlanDomain.pageAnalytics))
            } catch (e: Exception) {
                // The log entry is empty when the exception has no message.
                Log.e("ActivityPlannerViewModel", e.message ?: "")
                _state.value = ActivityPlannerScreenState.Error
            }
        }
    }

    fun onVisitCardClicked(visitCard: ActivityPlannerUserVisitViewData) {
        viewModelScope.launch {
            onTrackEvent(
                AnalyticEvent.SelectComponent(visitCard.analytics)
            )
            // The event is tracked before the action is emitted, in the same coroutine, so the
            // click is recorded before the screen reacts.
            _action.emit(ActivityPlannerScreenAction.OpenVisitCard(visitCard.action))
        }
    }

    /**
     * "New visit" button has different analytic event.
     */
    fun onCreateActivityClicked() {
        // Analytics is sent only once the state is Loaded. Navigation to the wizard still happens
        // while the state is Loading or Error.
        viewModelScope.launch {
            (_state.value as? ActivityPlannerScreenState.Loaded)?.data?.let { data ->
                onTrackEvent(
                    AnalyticEvent.ClickButton(
                        if (data.visits.isEmpty()) {
                            data.planVisitButtonAnalytics
                        } else {
                            data.newVisitButtonAnalytics
                        }
                    )
                )
            }
            _action.emit(ActivityPlannerScreenAction.NavigateToWizard(getId()))
        }
    }
}
