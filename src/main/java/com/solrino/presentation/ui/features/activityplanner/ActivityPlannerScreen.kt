/*
 * Renders the activity planner page as a Compose screen backed by ActivityPlannerViewModel. The
 * entry composable reads the view model's state to choose a body, and separately collects its
 * one-off action stream to hand navigation and card-open events to the caller's callbacks. User
 * taps flow the other way: the top bar button, the empty-state button and each visit card call
 * back into the view model, which answers by emitting state or actions. The top bar and the body
 * branch on the same state value, so the bar's "new visit" button shows only when loaded visits
 * exist, and the empty body shows its own plan button instead.
 */
package com.solrino.presentation.ui.features.activityplanner

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils.addVerticalSpacer
import app.compose.theme.AppUiUtils.getNeutralTextColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.activityplanner.visit.ActivityPlannerUserVisitViewData
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.components.activityplanner.VisitCardComponent
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.Icon as AppIcon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerScreenAction
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerScreenState
import com.solrino.presentation.viewmodel.activityplanner.ActivityPlannerViewModel

/**
 * Hosts the planner page; state changes redraw the body, while emitted actions are passed straight
 * to onNavigateToWizard or onAction without touching the UI.
 */
@Composable
fun ActivityPlannerScreen(
    modifier: Modifier = Modifier,
    viewModel: ActivityPlannerViewModel = hiltViewModel(),
    onAction: (action: GlobalAction) -> Unit,
    onNavigateToWizard: (id: String) -> Unit
) {
    // Delegating with `by` makes every emission of the state flow recompose the composables that
    // read `state` below.
    val state by viewModel.state.collectAsState()

    // The constant key starts this effect once when the screen enters composition; later
    // recompositions do not restart it, and it is cancelled when the screen leaves.
    LaunchedEffect(key1 = true) {
        // collect suspends for the effect's whole lifetime, handling each emitted action in turn,
        // so an action emitted while nothing collects is not delivered here.
        viewModel.action.collect { action ->
            when (action) {
                is ActivityPlannerScreenAction.NavigateToWizard -> {
                    onNavigateToWizard(action.id)
                }

                is ActivityPlannerScreenAction.OpenVisitCard -> {
                    // The view model wraps a GlobalAction for the tapped card, and it is forwarded
                    // unchanged to the parent's handler.
                    onAction(action.action)
                }
            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalSolrinoColors.current.neutral.background.colorBgWeak),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // TopBar
        ActivityPlannerScreenTopBar(
            onAction = onAction,
            state = state,
            onCreateActivityClicked = {
                viewModel.onCreateActivityClicked()
            }
        )

        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    LocalPageContainerComponentSizes.current.sideMargins
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Copying the delegated property into a local val lets the branches smart cast it,
            // which a delegated property does not allow.
            when (val currentState = state) {
                is ActivityPlannerScreenState.Loading -> {}

                is ActivityPlannerScreenState.Error -> {
                    GenericErrorPage()
                }

                is ActivityPlannerScreenState.Loaded -> {
                    // With zero visits the empty-state prompt is shown, and with, say, three
                    // visits the list renders three cards; the top bar uses the same test to
                    // decide on its button.
                    if (currentState.data.visits.isEmpty()) {
                        ActivityPlannerEmptyScreenContent(
                            currentState.data.noVisitLabel,
                            onCreateActivityClicked = {
                                viewModel.onCreateActivityClicked()
                            }
                        )
                    } else {
                        ActivityPlannerLoadedScreenContent(
                            currentState.data.visits,
                            onVisitCardClicked = {
                                viewModel.onVisitCardClicked(it)
                            }
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}

/**
 * Always shows a back arrow that sends GoBackAction, and adds a create button only in the loaded,
 * non-empty case.
 */
@Composable
private fun ActivityPlannerScreenTopBar(
    onAction: (GlobalAction) -> Unit,
    state: ActivityPlannerScreenState,
    onCreateActivityClicked: () -> Unit
) {
    TopBarView(
        navigation = {
            TopBarActionView(
                icon = painterResource(R.drawable.ic_arrow_back),
                onClick = { onAction(GoBackAction) }
            )
        },
        actions = {
            when (state) {
                is ActivityPlannerScreenState.Loaded -> {
                    // Hidden for an empty list because the empty body already offers its own
                    // create button, so the two never appear together.
                    if (state.data.visits.isNotEmpty()) {
                        ButtonView(
                            size = ComponentSizeTypeViewData.MEDIUM,
                            type = ButtonTypeViewData.GHOST,
                            text = getTranslation("activity.newvisit"),
                            onClick = {
                                onCreateActivityClicked()
                            },
                            icon = AppIcon.Plus
                        )
                    }
                }

                else -> Unit
            }
        },
        backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgWeak
    )
}

/**
 * Centred prompt for a loaded state with no visits, showing the view model's noVisitLabel text and
 * a button that starts visit creation.
 */
@Composable
private fun ActivityPlannerEmptyScreenContent(
    emptyMessage: String,
    onCreateActivityClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The leading spacer pushes the icon down from the top of the content area before the
        // icon, message and button stack.
        addVerticalSpacer(98f)
        Icon(
            modifier = Modifier
                .size(48.dp),
            painter = painterResource(R.drawable.ic_checklist),
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
            contentDescription = ""
        )
        addVerticalSpacer(16f)
        Text(
            text = emptyMessage,
            style = LocalSolrinoTypography.current.bodyMedium,
            color = getNeutralTextColor(LocalSolrinoColors.current),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        addVerticalSpacer(16f)
        ButtonView(
            size = ComponentSizeTypeViewData.MEDIUM,
            type = ButtonTypeViewData.SECONDARY,
            text = getTranslation("activity.planvisit"),
            icon = AppIcon.Plus,
            onClick = {
                onCreateActivityClicked()
            }
        )
    }
}

/**
 * Shows a heading followed by one card per visit, each reporting its own visit back through
 * onVisitCardClicked.
 */
@Composable
private fun ActivityPlannerLoadedScreenContent(
    visits: List<ActivityPlannerUserVisitViewData>,
    onVisitCardClicked: (ActivityPlannerUserVisitViewData) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        addVerticalSpacer(22f)
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = getTranslation("activity.yourvisits"),
            style = LocalSolrinoTypography.current.headline6,
            color = getNeutralTextColor(LocalSolrinoColors.current),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        addVerticalSpacer(32f)
        // The lazy list composes only the cards on screen, and spacedBy puts 16 dp between cards
        // but none before the first or after the last.
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each visit becomes one card that shares the same click callback, which receives that
            // card's visit.
            items(visits) { visit ->
                VisitCardComponent(visit, onVisitCardClicked)
            }
        }
    }
}
