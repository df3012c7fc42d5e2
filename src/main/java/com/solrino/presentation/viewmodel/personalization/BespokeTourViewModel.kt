/*
 * Drives a multi-step questionnaire that builds a tailored tour, moving through language, topics,
 * interests, timeframe, email, a holding screen and an end screen. Each answer is added to a
 * BespokeTourAnswersViewData and sent through the use case. The returned view data fills the page
 * state for the next screen. One StateFlow holds the current screen and each page's state:
 * getBespokePage picks the next screen from the screen showing when a response arrives, while back
 * presses step backward locally. Leaving the flow goes through a separate shared flow, and taps
 * and screen changes are reported through the delegated analytics tracker.
 */
package com.solrino.presentation.viewmodel.personalization

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.bespoketour.BespokeTourModel
import com.solrino.domain.usecase.bespoketour.GetBespokeTourCreatorPageUseCase
import com.solrino.presentation.auth.AuthRepository
import com.solrino.presentation.model.action.NoAction
import com.solrino.presentation.model.bespoketour.BespokeTourAnswersViewData
import com.solrino.presentation.model.bespoketour.BespokeTourInterestItemViewData
import com.solrino.presentation.model.bespoketour.BespokeTourViewData
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Analytics calls such as onTrackEvent and onTrackScreen are forwarded to the injected delegate
 * through Kotlin interface delegation.
 */
class BespokeTourViewModel(
    private val getBespokeTourCreatorPageUseCase: GetBespokeTourCreatorPageUseCase,
    private val authRepository: AuthRepository,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Starts as Splash until the first page load succeeds; after that it is Loaded or Error, and
     * each handler that changes answers returns early unless it is Loaded.
     */
    private val _state: MutableStateFlow<BespokeTourPageState> = MutableStateFlow(
        BespokeTourPageState.Splash
    )

    /**
     * Read-only view for the UI; MutableStateFlow drops an emitted value equal to the current one,
     * so re-emitting an unchanged copy does not notify collectors.
     */
    val state = _state.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every active collector takes the event,
     * and an event emitted while nothing collects is lost rather than queued.
     */
    private val _action = MutableSharedFlow<BespokeTourPageAction>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    /**
     * Carries GoBack, which asks the screen to leave the whole flow.
     */
    val action = _action.asSharedFlow()

    /**
     * Leaves the email step without an address, reporting a skip click built from fixed labels
     * plus the email page's own analytics.
     */
    fun onEmailSkipClicked(answersViewData: BespokeTourAnswersViewData) {
        viewModelScope.launch {
            // Checked inside the coroutine, so it sees the state at the moment the coroutine runs,
            // not when the tap happened.
            val loadedState = _state.value as? BespokeTourPageState.Loaded ?: return@launch
            // Map plus keeps the right-hand value on duplicate keys, so a "progress" entry in the
            // page analytics would replace the "5/5" given here.
            sendNextButtonClickedAnalytics(
                mapOf(
                    "component_type" to "skip-button",
                    "content_category" to "save-tour",
                    "event_label" to "skip",
                    "progress" to "5/5"
                ) +
                    (loadedState.emailPageState?.emailPageViewData?.pageAnalytics?.pageAnalytics
                        ?: emptyMap())
            )
            // The default email argument is used here, so the answers carry the default value in
            // place of an address.
            goToEmailNextScreen(loadedState, answersViewData)
        }
    }

    /**
     * Moves to HOLDING without a request; the request for the result is made later by
     * onHoldingPageDisplayed once the holding screen shows.
     */
    private suspend fun goToEmailNextScreen(
        loadedState: BespokeTourPageState.Loaded,
        answersViewData: BespokeTourAnswersViewData,
        email: String = ""
    ) {
        _state.emit(
            loadedState.copy(
                currentScreen = BespokeTourScreenType.HOLDING,
                answersViewData = answersViewData.copy(
                    email = email
                )
            )
        )
    }

    /**
     * Called by the holding screen; the load keeps that screen up for at least
     * MIN_HOLDING_SCREEN_DURATION_MILLIS, and the HOLDING branch of getBespokePage then moves to
     * END with the result.
     */
    fun onHoldingPageDisplayed(answersViewData: BespokeTourAnswersViewData) {
        getBespokePage(answersViewData, MIN_HOLDING_SCREEN_DURATION_MILLIS)
    }

    /**
     * Toggles one interest tile in or out of the selection without a request; the selection is
     * sent only when next or skip is pressed.
     */
    fun onInterestSelected(selectedTile: BespokeTourInterestItemViewData) {
        if (_state.value is BespokeTourPageState.Loaded) {
            viewModelScope.launch {
                // Re-read inside the coroutine; the cast relies on the check above still holding
                // when the coroutine runs.
                val loadedState = _state.value as BespokeTourPageState.Loaded
                // Copied to a mutable set so the stored state is not changed in place;
                // toMutableSet keeps insertion order, so tiles stay in the order they were picked.
                val selectedTopics =
                    loadedState.interestsPageState?.selectedInterests?.toMutableSet()
                        ?: mutableSetOf()
                if (selectedTopics.contains(selectedTile)) {
                    selectedTopics.remove(selectedTile)
                    sendDeselectedItemAnalytics(selectedTile.analytics)
                } else {
                    selectedTopics.add(selectedTile)
                    sendSelectedItemAnalytics(selectedTile.analytics)
                }

                // If interestsPageState is null the copy stays null and the toggle is lost, though
                // the analytics event above was still sent.
                _state.emit(
                    loadedState.copy(
                        interestsPageState = loadedState.interestsPageState?.copy(
                            selectedInterests = selectedTopics
                        )
                    )
                )
            }
        }
    }

    /**
     * Reports the page's next-button analytics, then submits the selected interests.
     */
    fun onInterestsNextClicked() {
        val state = _state.value
        if (state is BespokeTourPageState.Loaded) {
            sendNextButtonClickedAnalytics(
                state.interestsPageState?.interestsPageViewData?.pageAnalytics?.nextButtonAnalytics
                    ?: emptyMap()
            )
            goToInterestsNextScreen(loadedState = state)
        }
    }

    /**
     * Reports a fixed skip label instead of the next-button analytics, yet submits the same
     * selection, so tiles already picked are still sent.
     */
    fun onInterestsSkipClicked() {
        val state = _state.value
        if (state is BespokeTourPageState.Loaded) {
            sendNextButtonClickedAnalytics(
                mapOf(
                    "component_type" to "skip-button",
                    "content_category" to "topics",
                    "event_label" to "skip",
                    "progress" to "3/5"
                ) +
                    (state.interestsPageState?.interestsPageViewData?.pageAnalytics?.pageAnalytics
                        ?: emptyMap())
            )
            goToInterestsNextScreen(loadedState = state)
        }
    }

    /**
     * Joins the picked item ids in selection order: picking ids "7" then "3" gives interests
     * "7,3". The response arrives while the screen is INTERESTS, so getBespokePage moves to
     * TIMEFRAMES.
     */
    private fun goToInterestsNextScreen(loadedState: BespokeTourPageState.Loaded) {
        val selectedInterests = loadedState.interestsPageState?.selectedInterests ?: emptySet()
        getBespokePage(
            answersViewData = loadedState.answersViewData.copy(
                interests = selectedInterests.map {
                    it.itemId
                }.joinToString(separator = ",")
            )
        )
    }

    fun onIntroAnimationEnded(experienceId: String) {
        // Starts the flow with answers holding only the experience id. The response is handled by
        // the Splash branch, which also takes it on Error (a retry).
        getBespokePage(BespokeTourAnswersViewData(experienceId))
    }

    /**
     * Selecting a language also acts as pressing next: both a select and a click event are sent,
     * and the chosen locale is submitted at once.
     */
    fun onLanguageSelected(
        language: LanguageViewData,
        answers: BespokeTourAnswersViewData
    ) {
        // Ignored before the first successful load, since there is no language page to act on yet.
        val loadedState = _state.value as? BespokeTourPageState.Loaded ?: return
        sendSelectedItemAnalytics(language.analytics)
        loadedState.languagePageState?.languagePageViewData?.pageAnalytics?.let {
            sendNextButtonClickedAnalytics(it.nextButtonAnalytics)
        }
        // The screen is still LANGUAGE when the response arrives, so getBespokePage moves on to
        // TOPICS.
        getBespokePage(answersViewData = answers.copy(locale = language.locale))
    }

    /**
     * Steps back one screen locally without a request, clearing the answer field for the page
     * being left so a later submit does not carry an old value.
     */
    fun onBackClicked() {
        viewModelScope.launch {
            val loadedState = _state.value
            // From Splash or Error there is no earlier screen, so the whole flow is left.
            if (loadedState !is BespokeTourPageState.Loaded) {
                return@launch _action.emit(BespokeTourPageAction.GoBack)
            }
            when (loadedState.currentScreen) {
                BespokeTourScreenType.LANGUAGE -> {
                    // A null page state makes the press do nothing, not even the GoBack action.
                    loadedState.languagePageState?.let {
                        sendBackButtonPageEvent(
                            it.languagePageViewData.pageAnalytics.closeButtonAnalytics
                        )
                        _action.emit(BespokeTourPageAction.GoBack)
                    }
                }

                BespokeTourScreenType.TOPICS -> {
                    loadedState.topicsPageState?.let {
                        sendBackButtonPageEvent(
                            it.topicsPageViewData.pageAnalytics.closeButtonAnalytics
                        )
                        // False when the language page was bypassed or offered only one language,
                        // so back from TOPICS leaves the flow instead of showing a language page
                        // the user never saw.
                        if (!it.canGoBackToLanguagePage) {
                            _action.emit(BespokeTourPageAction.GoBack)
                        } else {
                            _state.emit(
                                loadedState.copy(
                                    currentScreen = BespokeTourScreenType.LANGUAGE,
                                    answersViewData = loadedState.answersViewData.copy(
                                        topics = null
                                    )
                                )
                            )
                        }
                    }
                }

                // The page states stay in the copy, so returning to TOPICS shows the earlier topic
                // selection; only the submitted interests answer is cleared.
                BespokeTourScreenType.INTERESTS -> {
                    loadedState.interestsPageState?.let {
                        sendBackButtonPageEvent(
                            it.interestsPageViewData.pageAnalytics.closeButtonAnalytics
                        )
                        _state.emit(
                            loadedState.copy(
                                currentScreen = BespokeTourScreenType.TOPICS,
                                answersViewData = loadedState.answersViewData.copy(
                                    interests = null
                                )
                            )
                        )
                    }
                }

                // Going back from TIMEFRAMES clears only the timeFrame answer; the chosen
                // timeframe stays in timeframesPageState.
                BespokeTourScreenType.TIMEFRAMES -> {
                    loadedState.timeframesPageState?.let {
                        sendBackButtonPageEvent(
                            it.timeFramesPageViewData.pageAnalytics.closeButtonAnalytics
                        )
                        _state.emit(
                            loadedState.copy(
                                currentScreen = BespokeTourScreenType.INTERESTS,
                                answersViewData = loadedState.answersViewData.copy(
                                    timeFrame = null
                                )
                            )
                        )
                    }
                }

                // Returning from EMAIL to TIMEFRAMES drops any email held in the answers.
                BespokeTourScreenType.EMAIL -> {
                    loadedState.emailPageState?.let {
                        sendBackButtonPageEvent(
                            it.emailPageViewData.pageAnalytics.closeButtonAnalytics
                        )
                        _state.emit(
                            loadedState.copy(
                                currentScreen = BespokeTourScreenType.TIMEFRAMES,
                                answersViewData = loadedState.answersViewData.copy(
                                    email = null
                                )
                            )
                        )
                    }
                }

                else -> {
                    // Do nothing, ignore back button click on the HOLDING or END page.
                }
            }
        }
    }

    /**
     * A retry restarts from the first request with only the experience id, dropping earlier
     * answers.
     */
    fun onRetry(experienceId: String) {
        onIntroAnimationEnded(experienceId)
    }

    /**
     * Records the typed address in the answers and moves to HOLDING; no request is made until the
     * holding screen shows.
     */
    fun onSaveTourEmailEntered(email: String, answersViewData: BespokeTourAnswersViewData) {
        val state = _state.value
        if (state is BespokeTourPageState.Loaded) {
            viewModelScope.launch {
                val loadedState = _state.value as BespokeTourPageState.Loaded
                val nextButtonEventAnalytics = loadedState
                    .emailPageState
                    ?.emailPageViewData
                    ?.pageAnalytics
                    ?.nextButtonAnalytics
                sendNextButtonClickedAnalytics(nextButtonEventAnalytics ?: emptyMap())
                goToEmailNextScreen(loadedState, answersViewData, email)
            }
        }
    }

    /**
     * Selecting a timeframe also submits it. The selection is written to state first and only then
     * is the next handler called, because that handler reads the timeframe id back from
     * _state.value.
     */
    fun onTimeframeSelected(selectedTimeframe: TourTimeframeViewData) {
        if (_state.value is BespokeTourPageState.Loaded) {
            viewModelScope.launch {
                val loadedState = _state.value as BespokeTourPageState.Loaded
                sendSelectedItemAnalytics(selectedTimeframe.analytics)
                _state.emit(
                    loadedState.copy(
                        timeframesPageState = loadedState.timeframesPageState?.copy(
                            selectedTimeFrame = selectedTimeframe
                        )
                    )
                )
                // Runs in the same coroutine after the emit, so the state it reads already holds
                // this timeframe.
                onTimeframesNextButtonClicked()
            }
        }
    }

    /**
     * When called directly with nothing selected, the timeFrame answer is set to null.
     */
    fun onTimeframesNextButtonClicked() {
        val state = _state.value
        if (state is BespokeTourPageState.Loaded) {
            val timeframeId = state.timeframesPageState?.selectedTimeFrame?.id
            sendNextButtonClickedAnalytics(
                state.timeframesPageState?.timeFramesPageViewData?.pageAnalytics?.nextButtonAnalytics
                    ?: emptyMap()
            )
            // The response arrives while the screen is TIMEFRAMES, where getBespokePage decides
            // between EMAIL, HOLDING and END.
            getBespokePage(answersViewData = state.answersViewData.copy(timeFrame = timeframeId))
        }
    }

    /**
     * Same toggle pattern as onInterestSelected, but topics are ObjectListItemViewData tiles and
     * are later submitted by their id field.
     */
    fun onTopicSelected(selectedTile: ObjectListItemViewData) {
        viewModelScope.launch {
            val state = _state.value
            if (state is BespokeTourPageState.Loaded) {
                val selectedTopics = state.topicsPageState?.selectedTopics?.toMutableSet()
                    ?: mutableSetOf()
                if (selectedTopics.contains(selectedTile)) {
                    selectedTopics.remove(selectedTile)
                    sendDeselectedItemAnalytics(selectedTile.analytics)
                } else {
                    selectedTopics.add(selectedTile)
                    sendSelectedItemAnalytics(selectedTile.analytics)
                }
                // A null topicsPageState stays null in the copy, so the selection change is not
                // kept.
                _state.emit(
                    state.copy(
                        topicsPageState = state.topicsPageState?.copy(
                            selectedTopics = selectedTopics
                        )
                    )
                )
            }
        }
    }

    fun onTopicsNextClicked() {
        val state = _state.value
        if (state is BespokeTourPageState.Loaded) {
            // These are the tile objects; their ids are taken and comma-joined below, in the order
            // they were picked.
            val selectedTopicsIds = state.topicsPageState?.selectedTopics ?: emptySet()
            sendNextButtonClickedAnalytics(
                state.topicsPageState?.topicsPageViewData?.pageAnalytics?.nextButtonAnalytics
                    ?: emptyMap()
            )
            getBespokePage(
                answersViewData = state
                    .answersViewData
                    .copy(topics = selectedTopicsIds.map { it.id }.joinToString(separator = ","))
            )
        }
    }

    /**
     * Runs one request and advances the state. The next screen is chosen from _state.value when
     * the response arrives, not when the call was made. delay sets a minimum time before the state
     * changes. isSkipLanguageScreen builds a fresh TOPICS state for the case where the language
     * page is bypassed.
     */
    private fun getBespokePage(
        answersViewData: BespokeTourAnswersViewData,
        delay: Long = 0,
        isSkipLanguageScreen: Boolean = false
    ) {
        viewModelScope.launch {
            // Started before the request so the minimum duration includes the request time.
            val getPageTimeStopWatch = StopWatch()
            getPageTimeStopWatch.start()

            // The answers are mapped to the domain model on each call, so every request carries
            // all answers gathered so far.
            val getPageFlow = getBespokeTourCreatorPageUseCase.execute(
                answersViewData.toDomain()
            )
            // Only the first emission is used; firstOrNull then stops collecting the flow.
            val viewData = getPageFlow
                .map<BespokeTourModel, BespokeTourViewData?> {
                    BespokeTourViewData.from(model = it)
                }
                .catch {
                    // On failure the state becomes Error and null is emitted, so firstOrNull
                    // yields null and the coroutine returns without any further state change.
                    Log.e(TAG, "Bespoke Tour Failed To Get Page: " + it.message)
                    _state.emit(BespokeTourPageState.Error)
                    emit (null)
                }
                .firstOrNull() ?: return@launch
            if (delay > 0) {
                val getPageDuration = getPageTimeStopWatch.stop()
                // Waits only for the rest of the minimum: with 800 ms, a 300 ms request waits 500
                // ms more, while a 1000 ms request gives a negative difference and no wait.
                val difference = (delay - getPageDuration)
                if (difference > 0) {
                    delay(difference)
                }
            }

            //display language page only if 2+ languages available
            if (isSkipLanguageScreen) {
                // A new Loaded state rather than a copy, since this follows Splash or Error; no
                // language page state is kept, and back from TOPICS then emits GoBack.
                _state.emit(
                    BespokeTourPageState.Loaded(
                        currentScreen = BespokeTourScreenType.TOPICS,
                        answersViewData = viewData.answersViewData,
                        topicsPageState = TopicsPageState(
                            canGoBackToLanguagePage = false,
                            topicsPageViewData = viewData.topicsPageViewData
                        )
                    )
                )
                return@launch
            }
            // Splash and Error are handled alike, so the first load and a retry both begin at the
            // language page.
            when (val currentPageState = _state.value) {
                is BespokeTourPageState.Splash, BespokeTourPageState.Error -> {
                    onTrackScreen(
                        AnalyticScreen.GenericScreen(
                            properties = viewData.languagePageViewData.pageAnalytics.pageAnalytics
                        )
                    )
                    // Two or more languages show the language page; with one language a second
                    // request is made with that locale and the language page is never shown.
                    if (viewData.languagePageViewData.languages.size > 1) {
                        _state.emit(
                            BespokeTourPageState.Loaded(
                                currentScreen = BespokeTourScreenType.LANGUAGE,
                                answersViewData = viewData.answersViewData,
                                languagePageState = LanguagePageState(
                                    languagePageViewData = viewData.languagePageViewData
                                )
                            )
                        )
                    } else {
                        // The locale argument is evaluated before the nested call, so an empty
                        // language list makes first() throw here and is caught; a failure in the
                        // nested request happens in its own coroutine and is handled by its own
                        // catch.
                        try {
                            //skip language page and go to next one
                            getBespokePage(
                                answersViewData = viewData.answersViewData.copy(
                                    locale = viewData.languagePageViewData.languages
                                        .first().locale
                                ),
                                isSkipLanguageScreen = true
                            )
                        } catch (ex: Exception) {
                            Log.e(TAG, "No language available: " + ex.message)
                            _state.emit(BespokeTourPageState.Error)
                        }
                    }
                }

                is BespokeTourPageState.Loaded -> {
                    // Each branch tracks the next page's screen analytics and installs that page's
                    // state; the answers stored are the ones returned in the response, replacing
                    // the local ones.
                    when (currentPageState.currentScreen) {
                        BespokeTourScreenType.LANGUAGE -> {
                            // Came from language page
                            onTrackScreen(
                                AnalyticScreen.GenericScreen(
                                    properties = viewData.topicsPageViewData
                                        .pageAnalytics
                                        .pageAnalytics
                                )
                            )
                            // Uses the language page state that was shown, so back from TOPICS
                            // returns to LANGUAGE only if that page offered more than one
                            // language.
                            val canGoBackToLanguagePageScreen =
                                currentPageState.languagePageState?.languagePageViewData
                                    ?.languages
                                    ?.let { it.size > 1 } ?: false
                            _state.emit(
                                currentPageState.copy(
                                    currentScreen = BespokeTourScreenType.TOPICS,
                                    answersViewData = viewData.answersViewData,
                                    topicsPageState = TopicsPageState(
                                        canGoBackToLanguagePage = canGoBackToLanguagePageScreen,
                                        topicsPageViewData = viewData.topicsPageViewData
                                    )
                                )
                            )
                        }

                        // Earlier page states stay in the copy so back presses can return to them
                        // with their selections.
                        BespokeTourScreenType.TOPICS -> {
                            // Came from topic page
                            onTrackScreen(
                                AnalyticScreen.GenericScreen(
                                    properties = viewData.interestsPageViewData
                                        .pageAnalytics
                                        .pageAnalytics
                                )
                            )
                            _state.emit(
                                currentPageState.copy(
                                    currentScreen = BespokeTourScreenType.INTERESTS,
                                    answersViewData = viewData.answersViewData,
                                    interestsPageState = InterestsPageState(
                                        interestsPageViewData = viewData.interestsPageViewData
                                    )
                                )
                            )
                        }

                        BespokeTourScreenType.INTERESTS -> {
                            // Came from interests page
                            onTrackScreen(
                                AnalyticScreen.GenericScreen(
                                    properties = viewData.timeFramesPageViewData
                                        .pageAnalytics
                                        .pageAnalytics
                                )
                            )
                            _state.emit(
                                currentPageState.copy(
                                    currentScreen = BespokeTourScreenType.TIMEFRAMES,
                                    answersViewData = viewData.answersViewData,
                                    timeframesPageState = TimeframesPageState(
                                        timeFramesPageViewData = viewData.timeFramesPageViewData
                                    )
                                )
                            )
                        }

                        BespokeTourScreenType.TIMEFRAMES -> {
                            // The email step is skipped only when the response carries a result
                            // other than NoAction and the page is set to hide the email screen;
                            // otherwise an email comes from the signed-in account or is asked for.
                            if (viewData.result is NoAction ||
                                !viewData.isHideEmailScreen
                            ) {
                                // A signed-in user with a non-empty stored email skips the email
                                // page and goes straight to HOLDING with that address in the
                                // answers.
                                val enteredEmail = authRepository.userEmail
                                if (authRepository.isUserSignedIn &&
                                    !enteredEmail.isNullOrEmpty()
                                ) {
                                    // Came from timeframe page and user is signed in
                                    _state.emit(
                                        currentPageState.copy(
                                            currentScreen = BespokeTourScreenType.HOLDING,
                                            answersViewData = viewData.answersViewData.copy(
                                                email = enteredEmail
                                            )
                                        )
                                    )
                                } else {
                                    // Came from timeframe page and user is not signed in
                                    onTrackScreen(
                                        AnalyticScreen.GenericScreen(
                                            properties = viewData.emailPageViewData
                                                .pageAnalytics
                                                .pageAnalytics
                                        )
                                    )
                                    // Reached when there is no usable signed-in address; the email
                                    // page state is created new each time this step is entered.
                                    _state.emit(
                                        currentPageState.copy(
                                            currentScreen = BespokeTourScreenType.EMAIL,
                                            answersViewData = viewData.answersViewData,
                                            emailPageState = EmailPageState(
                                                emailPageViewData = viewData.emailPageViewData
                                            )
                                        )
                                    )
                                }
                            } else {
                                // if result exist and the btp is configured to not collect email
                                // then go to the end screen
                                _state.emit(
                                    currentPageState.copy(
                                        currentScreen = BespokeTourScreenType.END,
                                        answersViewData = viewData.answersViewData,
                                        result = viewData.result
                                    )
                                )
                            }
                        }

                        // Reached only if a response arrives while EMAIL is showing; the email
                        // handlers themselves switch to HOLDING without a request.
                        BespokeTourScreenType.EMAIL -> {
                            // Came from email page
                            _state.emit(
                                currentPageState.copy(
                                    currentScreen = BespokeTourScreenType.HOLDING,
                                    answersViewData = viewData.answersViewData
                                )
                            )
                        }

                        // The request made by the holding screen returns the result shown on END;
                        // nothing further is triggered from END here.
                        BespokeTourScreenType.HOLDING -> {
                            // Came from holding page
                            _state.emit(
                                currentPageState.copy(
                                    currentScreen = BespokeTourScreenType.END,
                                    answersViewData = viewData.answersViewData,
                                    result = viewData.result
                                )
                            )
                        }

                        else -> { /* Do nothing */
                        }
                    }
                }

                else -> { /* Do nothing */
                }
            }
        }
    }

    /**
     * The three analytics helpers differ only in the event type wrapped around the page-supplied
     * properties.
     */
    private fun sendDeselectedItemAnalytics(
        analytics: Map<String, String>
    ) {
        val event = AnalyticEvent.DeselectComponent(
            analytics = analytics
        )
        onTrackEvent(event)
    }

    private fun sendNextButtonClickedAnalytics(
        analytics: Map<String, String>
    ) {
        val event = AnalyticEvent.ClickButton(
            analytics = analytics
        )
        onTrackEvent(event)
    }

    private fun sendSelectedItemAnalytics(
        analytics: Map<String, String>
    ) {
        val selectTopicEvent = AnalyticEvent.SelectComponent(
            analytics = analytics
        )
        onTrackEvent(selectTopicEvent)
    }

    /**
     * Back presses are reported as a button click using the page's close-button properties.
     */
    fun sendBackButtonPageEvent(closeButtonAnalytics: Map<String, String>){
        val backButtonEvent = AnalyticEvent.ClickButton(closeButtonAnalytics)
        onTrackEvent(backButtonEvent)
    }

    companion object {
        private const val TAG = "BespokeTourViewModel"
        /**
         * Minimum time, in milliseconds, the holding screen stays up before END is shown.
         */
        private const val MIN_HOLDING_SCREEN_DURATION_MILLIS = 800L
    }
}
