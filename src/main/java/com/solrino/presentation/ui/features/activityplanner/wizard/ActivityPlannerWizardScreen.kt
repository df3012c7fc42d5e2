/*
 * Renders a multi-step activity planner wizard from the view model's state flows. It shows a
 * loading indicator, an error page or loaded content. Loaded content can add a progress top bar,
 * then picks one page body by currentScreen and can lay a next button over its bottom edge. Page
 * callbacks call view model methods directly. Navigation-style actions come back through the view
 * model's action flow, which is collected once and handed to onAction.
 */
package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils

import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.page.topbar.StepsProgressTopBar
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardScreenState
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardScreenType
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerWizardViewModel

@Composable
fun ActivityPlannerWizardScreen(
    modifier: Modifier = Modifier,
    viewModel: ActivityPlannerWizardViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // collectAsState turns the flow into Compose State, so each emission recomposes the branch
    // that reads state.value below.
    val state = viewModel.screenState.collectAsState()
    // The State object itself, not its value, goes to the where/when page, so that page reads the
    // dialog state where it needs it.
    val dateDialogState = viewModel.dateDialogState.collectAsState()

    // The constant key starts the collector once when the screen enters composition and cancels it
    // when the screen leaves. Recomposition never restarts it, so each action reaches onAction
    // once.
    LaunchedEffect(true) {
        viewModel.action.collect { onAction(it) }
    }

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // systemBarsPadding keeps every state's content clear of the status and navigation bars.
        // The side margin comes from the page container sizes composition local.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        ) {
            // Binding the subject to a val lets Loaded smart-cast. Any state not matched below
            // renders nothing inside the column.
            when (val currentState = state.value) {
                is ActivityPlannerWizardScreenState.Loaded -> {
                    // The progress bar's step count is fixed at 3, whatever currentScreen is.
                    val totalPages = 3
                    // A null value hides the bar and both 32dp spacers. A non-null value is the
                    // number of finished steps; for example, 2 draws progress 2 of 3.
                    currentState.topBarVisibilitySteps?.let { amountStepsFinished ->
                        val spacerHeight = 32
                        Spacer(modifier = Modifier.height(spacerHeight.dp))
                        StepsProgressTopBar(
                            modifier = Modifier,
                            currentStep = amountStepsFinished,
                            stepsAmount = totalPages,
                            onBackClicked = {
                                viewModel.onBackClicked()
                            },
                            leftIcon = R.drawable.ic_chevron_left,
                        )
                        Spacer(modifier = Modifier.height(spacerHeight.dp))
                    }
                    // Children of this Box stack in order, so the FAB declared after the page body
                    // draws on top of it at the bottom.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Each page branch draws only when its page state is non-null, so a
                        // missing page state leaves the area empty. ENDING needs no page state.
                        when (currentState.currentScreen) {
                            ActivityPlannerWizardScreenType.WHERE_WHEN -> {
                                currentState.whereWhenScreenState?.let {
                                    ActivityPlannerWizardWhereScreenContent(
                                        currentPageState = it,
                                        dialogState = dateDialogState,
                                        onSelectedVenue = { v ->
                                            viewModel.onSelectedVenue(v)
                                        },
                                        onDateSelected = { d -> viewModel.onDateSelected(d) },
                                        onFamilyFriendlyContentChecked = { c ->
                                            viewModel.onFamilyFriendlyContentChecked(c)
                                        },
                                        onNeedSpecialAssistanceChecked = { c ->
                                            viewModel.onNeedSpecialAssistanceChecked(c)
                                        },
                                        onDateClicked = { viewModel.onDateClicked() },
                                        onDateDismissed = { viewModel.onDateDismissed() },
                                    )
                                }
                            }
                            ActivityPlannerWizardScreenType.TIMEFRAMES -> {
                                currentState.timeframesPageState?.let {
                                    ActivityPlannerWizardTimeScreenContent(
                                        screenState = it,
                                        onTimeframeSelected = { timeSlot -> viewModel.onTimeFrameSelected(timeSlot) },
                                    )
                                }
                            }
                            ActivityPlannerWizardScreenType.INTERESTS -> {
                                currentState.interestsPageState?.let {
                                    ActivityPlannerWizardInterestScreenContent(
                                        screenState = it,
                                        onTileSelected = { interest ->
                                            viewModel.onInterestTileSelected(interest)
                                        },
                                    )
                                }
                            }
                            ActivityPlannerWizardScreenType.ENDING -> {
                                // The holding screen calls back when it is shown, and the view
                                // model decides what follows.
                                ActivityPlannerWizardHoldingScreenView(
                                    onPageDisplayed = { viewModel.onHoldingScreenDisplayed() },
                                )
                            }
                            else -> {}
                        }
                        // A null fabVisibility removes the button strip entirely. true or false
                        // keeps it visible and only switches its enabled look and click handling.
                        currentState.fabVisibility?.let {
                            ActivityPlannerWizardFAB(
                                modifier = Modifier.align(Alignment.BottomCenter),
                                isEnabled = it,
                                onNextClicked = viewModel::onNextClicked,
                            )
                        }
                    }
                }
                ActivityPlannerWizardScreenState.Error -> {
                    GenericErrorPage()
                }
                ActivityPlannerWizardScreenState.Loading -> {
                    LoadingIndicator()
                }
                else -> {}
            }
        }
    }
}

/**
 * Draws a full-width translucent strip with a circular next button aligned to its end.
 */
@Composable
private fun ActivityPlannerWizardFAB(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    onNextClicked: () -> Unit,
) {
    // The strip's base color follows the theme flag rather than a single palette entry.
    val bgColor =
        if (LocalSolrinoIsDarkTheme.current) {
            LocalSolrinoColors.current.extendedPalette.soulages
        } else {
            LocalSolrinoColors.current.extendedPalette.david
        }

    // At 0.8 alpha, page content scrolled under the strip still shows through faintly.
    val bgColorAlpha = bgColor.copy(alpha = 0.8f)

    // This color fills the button (it is passed as containerColor), so a disabled button appears
    // grey instead of in the text color.
    val iconColor =
        if (isEnabled) {
            LocalSolrinoColors.current.neutral.text.colorText
        } else {
            LocalSolrinoColors.current.extendedPalette.grey
        }

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(color = bgColorAlpha),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The button stays clickable when disabled, but the guard drops the click, so
        // onNextClicked only runs when isEnabled is true.
        FloatingActionButton(
            onClick = {
                if (isEnabled) onNextClicked()
            },
            modifier =
                Modifier
                    .shadow(
                        elevation = 0.dp,
                    )
                    .padding(top = 12.dp, bottom = 48.dp)
                    .size(64.dp),
            shape = CircleShape,
            containerColor = iconColor,
            elevation = FloatingActionButtonDefaults.elevation(defaultElevation = 0.dp),
        ) {
            // The icon content is a top-level composable lambda, so this call just emits the arrow
            // icon.
            lambda1()
        }
    }
}

/**
 * The arrow is tinted with the neutral background color so it contrasts with the button fill,
 * which uses the text color when enabled. The empty contentDescription gives the icon no spoken
 * label of its own.
 */
private val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_arrow_next),
        contentDescription = "",
        tint = AppUiUtils.getNeutralBackgroundColor(LocalSolrinoColors.current),
    )
}
