/*
 * Drives a three-page visit-planning wizard (where/when, timeframes, interests) followed by an
 * ending screen, then submits the collected answers. The init block loads the wizard content once,
 * using an id from saved state, and turns it into a single Loaded state that holds every page plus
 * the current page. Each user callback copies that Loaded state, and does nothing while the state
 * is Loading or Error. Page movement is driven by onNextClicked and onBackClicked.
 * onHoldingScreenDisplayed sends the answers and emits the resulting navigation through the action
 * flow, while the date picker's visibility is kept in a separate flow.
 */
package com.solrino.presentation.viewmodel.activityplanner

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.usecase.activityplanner.GetActivityPlannerWizardUseCase
import com.solrino.domain.usecase.activityplanner.SubmitActivityPlannerVisitPlanUseCase
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerInterestsPageViewData
import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerTimeFramesPageViewData
import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerWhereWhenPageViewData
import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerWizardAnswerViewData
import com.solrino.presentation.model.activityplanner.wizard.ClosingDaysViewData
import com.solrino.presentation.model.activityplanner.wizard.VenueItemViewData
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Because of the `by analyticsTrackerDelegate` clause, every onTrackEvent and onTrackScreen call
 * made in this class is forwarded to the injected delegate.
 */
class ActivityPlannerWizardViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getActivityPlannerWizardUseCase: GetActivityPlannerWizardUseCase,
    private val submitActivityPlannerVisitPlanUseCase: SubmitActivityPlannerVisitPlanUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Read from the "Id" key on first access, which happens inside the init coroutine's try block.
     * A missing id therefore throws there and ends in the Error state rather than crashing
     * construction.
     */
    private val visitPlanSid: String by lazy {
        savedStateHandle.get<String>("Id")
            ?: throw IllegalArgumentException("No Id provided")
    }
    /**
     * Created with no replay and no buffer, so an action emitted while nothing is collecting is
     * not kept for a later collector.
     */
    private val _action: MutableSharedFlow<GlobalAction> = MutableSharedFlow()
    val action: SharedFlow<GlobalAction> = _action.asSharedFlow()
    /**
     * Begins as Loading and changes to Loaded or Error once the init coroutine finishes, and every
     * callback below checks for Loaded before acting.
     */
    private val _screenState = MutableStateFlow<ActivityPlannerWizardScreenState>(
        ActivityPlannerWizardScreenState.Loading,
    )
    val screenState: StateFlow<ActivityPlannerWizardScreenState> =
        _screenState.asStateFlow()
    /**
     * Kept apart from the screen state, so showing or hiding the picker never has to copy the
     * Loaded state.
     */
    private val _dateDialogState = MutableStateFlow<ActivityPlannerWizardDateDialogState>(
        ActivityPlannerWizardDateDialogState.Hidden,
    )
    val dateDialogState: StateFlow<ActivityPlannerWizardDateDialogState> =
        _dateDialogState.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // The id passed here is the first read of visitPlanSid, so a missing id fails at
                // this call.
                val activityPlannerWizardModel = getActivityPlannerWizardUseCase.execute(
                    id = visitPlanSid,
                )
                // The first location is preselected as the venue. If the location list is empty,
                // first() throws and the catch block switches the screen to Error.
                _screenState.update {
                    ActivityPlannerWizardScreenState.Loaded(
                        whereWhenScreenState = ActivityPlannerWizardScreenContentState
                            .WhereWhenScreenState(
                                whereWhenPageViewData = ActivityPlannerWhereWhenPageViewData.from(
                                    model = activityPlannerWizardModel.firstScreen,
                                ),
                                selectedWhereVisiting = VenueItemViewData(
                                    id = activityPlannerWizardModel.firstScreen.locations.first().id,
                                    name =
                                    activityPlannerWizardModel.firstScreen.locations.first().label,
                                    closingDays = activityPlannerWizardModel
                                        .firstScreen
                                        .locations
                                        .first()
                                        .closingDays
                                        ?.let { closingDays ->
                                            ClosingDaysViewData.from(model = closingDays)
                                        },
                                ),
                                selectedFamilyFriendly = if (
                                    activityPlannerWizardModel.firstScreen.isShowFamilyFriendlyOption
                                ) {
                                    // The answer starts unchecked (false) when the option is
                                    // offered and is null when it is hidden, and that null reaches
                                    // the submitted answer unchanged.
                                    false
                                } else {
                                    null
                                },
                                selectedSpecialAssistance = if (
                                    activityPlannerWizardModel.firstScreen.isShowSpecialAssistanceOption
                                ) {
                                    // This follows the same rule as the family-friendly flag:
                                    // false when the option is shown, null when it is hidden.
                                    false
                                } else {
                                    null
                                },
                            ),
                        timeframesPageState = ActivityPlannerWizardScreenContentState
                            .ActivityPlannerTimeframesPageState(
                                timeframePageViewData = ActivityPlannerTimeFramesPageViewData.from(
                                    model = activityPlannerWizardModel.secondScreen,
                                ),
                            ),
                        interestsPageState = ActivityPlannerWizardScreenContentState
                            .ActivityPlannerInterestsPageState(
                                interestsPageViewData = ActivityPlannerInterestsPageViewData.from(
                                    model = activityPlannerWizardModel.thirdScreen,
                                ),
                            ),
                    )
                }
                // The first page's screen view is tracked only after a successful load; the later
                // pages are tracked from onNextClicked.
                onTrackScreen(
                    screen = AnalyticScreen.GenericScreen(
                        properties =
                        activityPlannerWizardModel.firstScreen.pageAnalytics,
                    ),
                )
            } catch (exception: Exception) {
                // An exception without a message is logged as an empty string.
                Log.e("ActivityPlannerWizardViewModel", exception.message ?: "")
                _screenState.update { ActivityPlannerWizardScreenState.Error }
            }
        }
    }

    /**
     * Steps back one page within the wizard. For example, INTERESTS goes to TIMEFRAMES and
     * TIMEFRAMES goes to WHERE_WHEN. On any other page, or when the state is not Loaded, it asks
     * the UI to leave the wizard.
     */
    fun onBackClicked() {
        // The cast yields null for Loading or Error, which sends control to the else branch.
        val loadedState = _screenState.value as? ActivityPlannerWizardScreenState.Loaded?
        val currentScreen = loadedState?.currentScreen
        when {
            loadedState != null && currentScreen == ActivityPlannerWizardScreenType.TIMEFRAMES -> {
                _screenState.update {
                    loadedState.copy(currentScreen = ActivityPlannerWizardScreenType.WHERE_WHEN)
                }
            }

            loadedState != null && currentScreen == ActivityPlannerWizardScreenType.INTERESTS -> {
                _screenState.update {
                    loadedState.copy(currentScreen = ActivityPlannerWizardScreenType.TIMEFRAMES)
                }
            }

            else -> {
                // emit suspends, so it runs in a coroutine tied to this ViewModel.
                viewModelScope.launch {
                    _action.emit(GoBackAction)
                }
            }
        }
    }

    fun onDateClicked() {
        _dateDialogState.update { ActivityPlannerWizardDateDialogState.Shown }
    }

    fun onDateDismissed() {
        _dateDialogState.update { ActivityPlannerWizardDateDialogState.Hidden }
    }

    /**
     * Stores the chosen date on the where/when page and always hides the dialog afterwards, even
     * when the state is not Loaded and the date is dropped.
     */
    fun onDateSelected(date: Date) {
        (_screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
            // The new state is built from the Loaded value read just above, and nothing changes
            // when whereWhenScreenState is null.
            _screenState.update { screenState ->
                it.copy(
                    whereWhenScreenState = it.whereWhenScreenState?.copy(
                        selectedWhenVisiting = date,
                    ),
                )
            }
        }
        _dateDialogState.update { ActivityPlannerWizardDateDialogState.Hidden }
    }

    /**
     * Overwrites the tri-state flag with an explicit true or false, even if it started as null.
     */
    fun onFamilyFriendlyContentChecked(checked: Boolean) {
        (_screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
            _screenState.update { screenState ->
                it.copy(
                    whereWhenScreenState = it.whereWhenScreenState?.copy(
                        selectedFamilyFriendly = checked,
                    ),
                )
            }
        }
    }

    /**
     * Submits the answers only when venue, date, timeframe and interest list are all non-null.
     * Otherwise it returns silently, emitting no action and setting no error.
     */
    fun onHoldingScreenDisplayed() {
        viewModelScope.launch {
            (_screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
                val selectedWhereVisiting = it.whereWhenScreenState?.selectedWhereVisiting
                val selectedWhenVisiting = it.whereWhenScreenState?.selectedWhenVisiting
                val selectedTimeFrame = it.timeframesPageState?.selectedTimeframe
                val selectedInterests = it.interestsPageState?.selectedInterests
                // An empty interest list is still non-null, so it passes this check.
                if (
                    selectedWhereVisiting != null &&
                    selectedWhenVisiting != null &&
                    selectedTimeFrame != null &&
                    selectedInterests != null
                ) {
                    // The family-friendly and special-assistance flags are passed through as they
                    // are, including null for options that were never shown.
                    val activityPlannerWizardAnswerViewData = ActivityPlannerWizardAnswerViewData(
                        visitPlanSid = visitPlanSid,
                        whereVisiting = selectedWhereVisiting,
                        whenVisiting = selectedWhenVisiting,
                        familyFriendly = it.whereWhenScreenState?.selectedFamilyFriendly,
                        specialAssistance = it.whereWhenScreenState?.selectedSpecialAssistance,
                        timeFrame = selectedTimeFrame,
                        interests = selectedInterests,
                    )
                    try {
                        val globalActionModel =
                            submitActivityPlannerVisitPlanUseCase.execute(
                                model = activityPlannerWizardAnswerViewData.toDomain(),
                            )
                        // The domain result is converted to a UI action and emitted for the screen
                        // to carry out.
                        _action.emit(globalActionModel.toGlobalAction())
                    } catch (exception: Exception) {
                        Log.e("ActivityPlannerWizardViewModel", exception.message ?: "")
                        // A failed submit replaces the whole Loaded state with Error, so the
                        // selections are not kept.
                        _screenState.update { ActivityPlannerWizardScreenState.Error }
                    }
                }
            }
        }
    }

    /**
     * Toggles an interest tile on or off and tracks the change. For example, with [A] selected,
     * tapping A gives [] and sends DeselectComponent, then tapping B gives [B] and sends
     * SelectComponent. If interestsPageState is null, nothing is stored.
     */
    fun onInterestTileSelected(tile: ObjectListItemViewData) {
        (screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
            _screenState.update { screenState ->
                it.copy(
                    interestsPageState = it.interestsPageState?.copy(
                        selectedInterests = it.interestsPageState?.selectedInterests
                            .orEmpty()
                            .toMutableList()
                            .apply {
                                // Membership uses the tile's equals, so a tile equal to one
                                // already in the list removes it.
                                if (this.contains(tile)) {
                                    this.remove(tile)
                                    onTrackEvent(
                                        event = AnalyticEvent.DeselectComponent(
                                            analytics = tile.analytics,
                                        ),
                                    )
                                } else {
                                    this.add(tile)
                                    onTrackEvent(
                                        event = AnalyticEvent.SelectComponent(
                                            analytics = tile.analytics,
                                        ),
                                    )
                                }
                            },
                    ),
                )
            }
        }
    }

    /**
     * Mirrors the family-friendly handler, but for the special-assistance flag.
     */
    fun onNeedSpecialAssistanceChecked(checked: Boolean) {
        (screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
            _screenState.update { screenState ->
                it.copy(
                    whereWhenScreenState = it.whereWhenScreenState?.copy(
                        selectedSpecialAssistance = checked,
                    ),
                )
            }
        }
    }

    /**
     * Moves forward one page: WHERE_WHEN to TIMEFRAMES to INTERESTS to ENDING. Each step tracks
     * the current page's next-button click, using an empty map when its analytics are absent.
     * Arriving at TIMEFRAMES or INTERESTS also tracks that page's screen view, and on any other
     * page the call does nothing.
     */
    fun onNextClicked() {
        (screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
            when (it.currentScreen) {
                ActivityPlannerWizardScreenType.TIMEFRAMES -> {
                    onTrackEvent(
                        event = AnalyticEvent.ClickButton(
                            analytics =
                            it.timeframesPageState
                                ?.timeframePageViewData
                                ?.nextButtonAnalytics ?: mapOf(),
                        ),
                    )
                    // The page switch happens before the next page's screen view is tracked below.
                    _screenState.update { screenState ->
                        it.copy(
                            currentScreen = ActivityPlannerWizardScreenType.INTERESTS,
                        )
                    }
                    // Here the inner `it` is the interests page analytics map, which shadows the
                    // Loaded state, and no screen event is sent when it is null.
                    it.interestsPageState?.interestsPageViewData?.pageAnalytics?.let {
                        onTrackScreen(
                            screen = AnalyticScreen.GenericScreen(
                                properties = it,
                            ),
                        )
                    }
                }

                ActivityPlannerWizardScreenType.INTERESTS -> {
                    onTrackEvent(
                        event = AnalyticEvent.ClickButton(
                            analytics =
                            it.interestsPageState
                                ?.interestsPageViewData
                                ?.nextButtonAnalytics ?: mapOf(),
                        ),
                    )
                    // Moving to ENDING tracks no screen view.
                    _screenState.update { screenState ->
                        it.copy(
                            currentScreen = ActivityPlannerWizardScreenType.ENDING,
                        )
                    }
                }

                ActivityPlannerWizardScreenType.WHERE_WHEN -> {
                    onTrackEvent(
                        event = AnalyticEvent.ClickButton(
                            analytics =
                            it.whereWhenScreenState
                                ?.whereWhenPageViewData
                                ?.nextButtonAnalytics ?: mapOf(),
                        ),
                    )
                    _screenState.update { screenState ->
                        it.copy(
                            currentScreen = ActivityPlannerWizardScreenType.TIMEFRAMES,
                        )
                    }
                    // This mirrors the interests branch, tracking the timeframes page only if its
                    // analytics map exists.
                    it.timeframesPageState?.timeframePageViewData?.pageAnalytics?.let {
                        onTrackScreen(
                            screen = AnalyticScreen.GenericScreen(
                                properties = it,
                            ),
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Replaces the venue that was preselected from the first location at load time.
     */
    fun onSelectedVenue(venue: VenueItemViewData) {
        (_screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
            _screenState.update { screenState ->
                it.copy(
                    whereWhenScreenState = it.whereWhenScreenState?.copy(
                        selectedWhereVisiting = venue,
                    ),
                )
            }
        }
    }

    /**
     * Replaces the single selected timeframe. A deselect event is tracked for the previous one, if
     * there was one, and then a select event for the new one, so picking the same timeframe again
     * sends both events.
     */
    fun onTimeFrameSelected(timeFrame: TourTimeframeViewData) {
        (_screenState.value as? ActivityPlannerWizardScreenState.Loaded)?.let {
            _screenState.update { screenState ->
                with(it) {
                    // Inside `with`, the `it` after `let` is the previously selected timeframe,
                    // not the Loaded state.
                    it.timeframesPageState?.selectedTimeframe?.let {
                        onTrackEvent(
                            event = AnalyticEvent.DeselectComponent(
                                analytics = it.analytics,
                            ),
                        )
                    }
                    onTrackEvent(
                        event = AnalyticEvent.SelectComponent(
                            analytics = timeFrame.analytics,
                        ),
                    )
                    // This copy is the Loaded state's copy through the `with` receiver, and a null
                    // timeframesPageState leaves the page unchanged.
                    copy(
                        timeframesPageState = it.timeframesPageState?.copy(
                            selectedTimeframe = timeFrame,
                        ),
                    )
                }
            }
        }
    }
}
