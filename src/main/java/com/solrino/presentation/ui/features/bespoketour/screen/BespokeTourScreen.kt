/*
 * Renders a multi-step personalization flow from BespokeTourViewModel's state: an intro splash, an
 * error page with retry, or one of the loaded steps. The view model's one-off action stream is
 * collected once and mapped to global navigation. Each step's callbacks send user input back to
 * the view model, which decides the next state. Answers gathered so far travel inside the Loaded
 * state and are handed back on the language, email and holding callbacks. On the END step, a tour
 * result of type OpenGenericPageAction is converted and passed to the caller.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.action.OpenPersonalizedTourAction
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.viewmodel.personalization.BespokeTourPageAction
import com.solrino.presentation.viewmodel.personalization.BespokeTourPageState
import com.solrino.presentation.viewmodel.personalization.BespokeTourScreenType
import com.solrino.presentation.viewmodel.personalization.BespokeTourViewModel

/**
 * experienceId is forwarded to the view model on intro end and on retry, and every navigation
 * request leaves through onAction.
 */
@Composable
@Suppress("LongMethod")
internal fun BespokeTourScreen(
    modifier: Modifier = Modifier,
    viewModel: BespokeTourViewModel = hiltViewModel(),
    experienceId: String,
    onAction: (action: GlobalAction) -> Unit
) {
    // Reading state.value in the when below subscribes this composable, so each new view model
    // state recomposes the screen.
    val state = viewModel.state.collectAsState()

    // The constant key starts the collector once when the screen enters composition and keeps it
    // across recompositions. It is cancelled when the screen leaves composition.
    LaunchedEffect(true) {
        viewModel.action.collect {
            when (it) {
                // Each one-off action from the view model is turned into a global navigation
                // action for the caller.
                BespokeTourPageAction.GoBack -> onAction(GoBackAction)
            }
        }
    }

    // System back goes to the view model rather than popping directly. The view model then decides
    // whether to step back within the flow or emit GoBack.
    BackHandler {
        viewModel.onBackClicked()
    }

    // Binding the value to currentState lets the Loaded branch smart-cast and read its fields.
    when (val currentState = state.value) {
        BespokeTourPageState.Splash -> {
            // The end of the intro animation is what triggers loading for experienceId.
            BespokeTourIntroductionScreenView(
                modifier = modifier.systemBarsPadding(),
                onAnimationEnded = { viewModel.onIntroAnimationEnded(experienceId) }
            )
        }
        BespokeTourPageState.Error -> {
            // The error page's back button leaves straight through onAction and skips the view
            // model's onBackClicked.
            GenericErrorPage(
                showBackButton = true,
                onRetry = { viewModel.onRetry(experienceId) },
                onGoBack = { onAction(GoBackAction) }
            )
        }
        is BespokeTourPageState.Loaded -> {
            // Steps show progress as a position out of 5. A step whose page state is null renders
            // nothing because of ?.let.
            when (currentState.currentScreen) {
                // The language choice is sent together with the answers held by this Loaded state.
                BespokeTourScreenType.LANGUAGE -> currentState.languagePageState?.let {
                    BespokeTourLanguageScreenView(
                        modifier = modifier.systemBarsPadding(),
                        progressBarCurrentState = 1,
                        progressLastState = 5,
                        pageViewData = it,
                        onLanguageSelected = { selectedLanguage ->
                            viewModel.onLanguageSelected(
                                selectedLanguage,
                                currentState.answersViewData
                            )
                        },
                        onBackClicked = { viewModel.onBackClicked() }
                    )
                }
                // Tile taps pass only the topic id, and Next asks the view model to advance.
                BespokeTourScreenType.TOPICS -> currentState.topicsPageState?.let {
                    BespokeTourTopicsScreenView(
                        modifier = modifier.systemBarsPadding(),
                        progressBarCurrentState = 2,
                        progressLastState = 5,
                        pageViewData = it,
                        onTileSelected = { topicId -> viewModel.onTopicSelected(topicId) },
                        onNextClicked = { viewModel.onTopicsNextClicked() },
                        onBackClicked = { viewModel.onBackClicked() }
                    )
                }
                // Interests can be advanced with Next or bypassed with Skip.
                BespokeTourScreenType.INTERESTS -> currentState.interestsPageState?.let {
                    BespokeTourInterestsScreenView(
                        modifier = modifier.systemBarsPadding(),
                        progressBarCurrentState = 3,
                        progressLastState = 5,
                        pageViewData = it,
                        onTileSelected = { selectedInterestPageViewData ->
                            viewModel.onInterestSelected(
                                selectedInterestPageViewData
                            )
                        },
                        onNextClicked = { viewModel.onInterestsNextClicked() },
                        onSkipClicked = { viewModel.onInterestsSkipClicked() },
                        onBackClicked = { viewModel.onBackClicked() }
                    )
                }
                BespokeTourScreenType.TIMEFRAMES -> currentState.timeframesPageState?.let {
                    BespokeTourTimeframesScreenView(
                        modifier = modifier.systemBarsPadding(),
                        progressBarCurrentState = 4,
                        progressLastState = 5,
                        pageViewData = it,
                        onTimeframeSelected = { selectedTimePageViewData ->
                            viewModel.onTimeframeSelected(
                                selectedTimePageViewData
                            )
                        },
                        onNextClicked = { viewModel.onTimeframesNextButtonClicked() },
                        onBackClicked = { viewModel.onBackClicked() }
                    )
                }
                // EMAIL has no page state, so it always renders. Both entering an address and
                // skipping pass the collected answers.
                BespokeTourScreenType.EMAIL -> {
                    BespokeTourSaveTourScreenView(
                        modifier = modifier.systemBarsPadding(),
                        progressBarCurrentState = 5,
                        progressLastState = 5,
                        onEmailEntered = { emailAddress ->
                            viewModel.onSaveTourEmailEntered(
                                emailAddress,
                                currentState.answersViewData
                            )
                        },
                        onSkipClicked = { viewModel.onEmailSkipClicked(currentState.answersViewData) },
                        onBackClicked = { viewModel.onBackClicked() },
                    )
                }
                // Being displayed hands the collected answers to the view model, which moves the
                // flow on from this step.
                BespokeTourScreenType.HOLDING -> {
                    BespokeTourHoldingScreenView(
                        modifier = modifier.systemBarsPadding(),
                        onPageDisplayed = {
                            viewModel.onHoldingPageDisplayed(
                                currentState.answersViewData
                            )
                        }
                    )
                }
                BespokeTourScreenType.END -> {
                    // The effect runs once while END stays shown. A result that is not an
                    // OpenGenericPageAction is ignored, so nothing is drawn and no navigation
                    // happens.
                    LaunchedEffect(Unit) {
                        when (val tourResult = currentState.result) {
                            is OpenGenericPageAction -> {
                                // The generic page result is converted into a personalized-tour
                                // action before it reaches the caller.
                                onAction(OpenPersonalizedTourAction.from(tourResult))
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
