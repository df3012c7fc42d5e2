/*
 * Holds the state of one activity container and changes it in answer to UI events: checking an
 * activity or a whole group, opening an activity, and expanding or collapsing a group. Every
 * handler but onViewReady runs in viewModelScope. After a check change, the full list of checked
 * sids is sent to the use case. Analytics go through the delegated tracker, and activity clicks
 * leave as actions on a shared flow rather than as state.
 */
package com.solrino.presentation.viewmodel.activityplanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.solrino.domain.usecase.activityplanner.UpdateCheckedActivitiesForVisitPlanUseCase
import com.solrino.presentation.model.activityplanner.activity.ActivityCardViewData
import com.solrino.presentation.model.component.ActivityContainerGroupViewData
import com.solrino.presentation.model.component.ActivityContainerViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * onTrackEvent and the other tracker calls come from the AnalyticsTrackerDelegate passed in,
 * through Kotlin class delegation.
 */
class ActivityContainerComponentViewModel(
    private val updateCheckedActivitiesForVisitPlanUseCase: UpdateCheckedActivitiesForVisitPlanUseCase,
    analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    private val _state = MutableStateFlow(
        ActivityContainerState()
    )
    val state: StateFlow<ActivityContainerState> = _state.asStateFlow()

    /**
     * Has no replay and no buffer, so an action emitted while nothing collects it is dropped.
     */
    private val _action = MutableSharedFlow<ActivityContainerAction>()
    val action: SharedFlow<ActivityContainerAction> = _action.asSharedFlow()

    /**
     * Only the first component is taken; once data is set, later calls keep the existing state, so
     * toggled checks and expanded groups are not replaced.
     */
    fun onViewReady(component: ActivityContainerViewData) {
        _state.update {
            if (_state.value.data == null) {
                ActivityContainerState(
                    component,
                )
            } else {
                it
            }
        }
    }

    /**
     * The activity with this sid is toggled in every group that holds it, so copies across groups
     * stay in step.
     */
    fun onActivityChecked(activity: ActivityCardViewData) {
        viewModelScope.launch {
            val updatedDataWithChecked =
                _state.value.data?.updateActivityInEveryGroup(
                    activity.sid,
                )

            _state.update {
                ActivityContainerState(
                    data = updatedDataWithChecked,
                )
            }
            updatedDataWithChecked?.let { submitUpdatedVisitPlan(it) }
            // activity still holds its value from before the toggle, so CompleteContent is tracked
            // only on a change from unchecked to checked.
            if (!activity.isChecked) {
                onTrackEvent(
                    AnalyticEvent.CompleteContent(
                        analytics = activity.analytics,
                    )
                )
            }
        }
    }

    fun onActivityClicked(activity: ActivityCardViewData) {
        viewModelScope.launch {
            // Tracking comes before emit, so it is recorded even while emit waits for collectors.
            onTrackEvent(
                AnalyticEvent.SelectComponent(
                    analytics = activity.analytics,
                )
            )
            _action.emit(
                ActivityContainerAction.ExecuteActivityAction(
                    activityAction = activity.action,
                )
            )
        }
    }

    fun onGroupChecked(group: ActivityContainerGroupViewData) {
        viewModelScope.launch {
            val currentData = _state.value.data
            // The flag is read from the state's copy of the group, and every item is set to its
            // opposite in every group: if isAllActivitiesChecked is false, all items become
            // checked, including ones already checked.
            val groupInCurrentData =
                currentData?.groups?.firstOrNull { it.sid == group.sid }

            // Falls back to the current data when the group is not found
            val updatedDataWithChecked =
                groupInCurrentData?.items?.fold(currentData) { acc, nextActivity ->
                    acc.updateActivityInEveryGroup(
                        activitySid = nextActivity.sid,
                        checked = !groupInCurrentData.isAllActivitiesChecked
                    )
                } ?: currentData

            _state.update {
                ActivityContainerState(
                    data = updatedDataWithChecked,
                )
            }
            updatedDataWithChecked?.let { submitUpdatedVisitPlan(it) }
            // Uses the argument's flag, so CompleteContent fires only when the group was not fully
            // checked as the UI saw it.
            if (!group.isAllActivitiesChecked) {
                onTrackEvent(
                    AnalyticEvent.CompleteContent(
                        analytics = group.analytics,
                    )
                )
            }
        }
    }

    fun onGroupClicked(group: ActivityContainerGroupViewData) {
        viewModelScope.launch {
            _state.value.data?.groups?.let { groups ->
                groups.firstOrNull { it.sid == group.sid }?.let { groupLocal ->
                    val updatedGroup = groupLocal.copy(
                        isExpanded = !groupLocal.isExpanded,
                    )

                    onTrackEvent(
                        when (updatedGroup.isExpanded) {
                            true -> AnalyticEvent.ExpandComponent(
                                analytics = groupLocal.analytics,
                            )

                            false -> AnalyticEvent.CollapseComponent(
                                analytics = groupLocal.analytics,
                            )
                        }
                    )

                    val index = groups.indexOf(groupLocal)
                    if (index >= 0) {
                        val mutableGroups = groups.toMutableList()
                        mutableGroups[index] = updatedGroup

                        // Unlike the check handlers, this copies the existing state and swaps in
                        // only the group list built from the snapshot read above.
                        _state.update { it.copy(data = it.data?.copy(groups = mutableGroups)) }
                    }
                }
            }
        }
    }

    /**
     * Sids are made distinct within each group only, so an activity checked in two groups is sent
     * twice: A{x, y} and B{x} give [x, y, x].
     */
    private suspend fun submitUpdatedVisitPlan(data: ActivityContainerViewData) {
        try {
            val activitiesSids = mutableListOf<String>()
            for (group in data.groups) {
                val groupActivitiesSids = group.items
                    .filter { it.isChecked }
                    .map { it.sid }
                activitiesSids.addAll(groupActivitiesSids.distinct())
            }

            updateCheckedActivitiesForVisitPlanUseCase.execute(
                id = data.userVisitSid,
                activities = activitiesSids,
            )
        } catch (e: Exception) {
            // A failure is only recorded; the state already written is not rolled back.
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Groups without the sid are kept as they are. With checked null, each match flips on its own,
     * so true becomes false; a given value sets every match to it.
     */
    private fun ActivityContainerViewData.updateActivityInEveryGroup(
        activitySid: String,
        checked: Boolean? = null,
    ): ActivityContainerViewData {
        val updatedGroups = this.groups.map { group ->
            if (group.items.any { it.sid == activitySid }) {
                val updatedItems = group.items.map { activity ->
                    if (activity.sid == activitySid) {
                        val newCheckedState = checked ?: !activity.isChecked
                        activity.copy(isChecked = newCheckedState)
                    } else {
                        activity
                    }
                }
                group.copy(items = updatedItems)
            } else {
                group
            }
        }
        return this.copy(groups = updatedGroups)
    }
}
