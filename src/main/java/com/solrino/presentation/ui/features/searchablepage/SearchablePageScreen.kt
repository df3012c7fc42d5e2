/*
 * Shows a page with a search bar that switches between initial content and search results, driven
 * by a view model's state flow. SearchablePageScreen collects that state and shows the content, an
 * error page or a loading indicator, while tracking analytics once per analytics value.
 * SearchablePageContent keeps the search field's focus as local state and uses it, together with
 * whether results are showing, to decide between the back arrow and a Cancel text in the top bar.
 * User input leaves through callbacks that the screen wires to view model methods, and new state
 * then flows back down.
 */
package com.solrino.presentation.ui.features.searchablepage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.ui.designsystem.components.ComponentFactory
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import com.solrino.presentation.ui.designsystem.view.topbar.SearchTopBarView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.viewmodel.SearchablePageViewModel
import com.solrino.presentation.viewmodel.SearchableScreenState

@Composable
fun SearchablePageContent(
    state: SearchableScreenState.Loaded,
    onAction: (GlobalAction) -> Unit,
    onSearchBarValueChanged: (String) -> Unit,
    onFilterButtonClicked: (String) -> Unit,
    onBackClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onRequestLoadMore: (String, Int) -> Unit
) {
    // Search results are shown only for a non-empty search that returned content
    val searchResultDisplayed by remember(state.page) {
        // Keyed on state.page, so the check is rebuilt whenever a new page object arrives. For
        // example, currentSearch "ab" with an empty currentSearchContent gives false, so the
        // initial content stays visible even though a term was typed.
        derivedStateOf {
            !state.page.currentSearch.isNullOrEmpty() && state.page.currentSearchContent.isNotEmpty()
        }
    }

    val focusManager = LocalFocusManager.current
    // Set only through the top bar's hasFocus callback, and read to hide the back arrow, show
    // Cancel and drop focus on scroll.
    var isEditTextFocused by remember { mutableStateOf(false) }

    // System back cancels the search only while results are shown. Otherwise this handler is
    // disabled and back goes to whatever handler sits below it.
    BackHandler(
        enabled = (searchResultDisplayed)
    ) {
        onCancelClicked()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // Tapping anywhere outside the search bar drops its focus
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
    ) {
        // A null currentSearch is shown as an empty field.
        SearchTopBarView(
            hint = getTranslation("explore.searchinsmartify"),
            value = state.page.currentSearch ?: "",
            onValueChanged = onSearchBarValueChanged,
            navigation = {
                if (!isEditTextFocused) {
                    // The back arrow is left out while the field has focus, so the top bar then
                    // offers only Cancel.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.mirrorIfRtl()
                    ) {
                        TopBarActionView(
                            icon = painterResource(R.drawable.ic_arrow_back),
                            onClick = onBackClicked
                        )
                    }
                }
            },
            actions = if (searchResultDisplayed || isEditTextFocused) {
                {
                    // Cancel appears while results are shown or the field is focused.
                    Text(
                        text = getTranslation("generic.cancel"),
                        style = LocalSolrinoTypography.current.bodySmall,
                        color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                        modifier = Modifier
                            .clickable {
                                // Cancel works in two steps. While the field is focused, a tap
                                // only drops focus. A later tap, with results still shown and the
                                // field unfocused, asks the model to cancel the search.
                                if (isEditTextFocused) {
                                    focusManager.clearFocus()
                                } else {
                                    onCancelClicked()
                                }
                            }
                            .padding(horizontal = 8.dp)
                    )
                }
            } else {
                // With no results and no focus, the top bar gets no actions slot at all.
                null
            },
            hasFocus = {
                isEditTextFocused = it
            },
            startFocus = state.page.isStartFocus
        )

        // Without results, the initial content is shown below a 16.dp gap, with no filter row.
        if (!searchResultDisplayed) {
            Spacer(Modifier.height(16.dp))
            PageContainer { screenSpecs ->
                if (screenSpecs.scrollState.isScrollInProgress && isEditTextFocused) {
                    // Scrolling while the field is focused drops focus, so the top bar goes back
                    // to its unfocused layout.
                    focusManager.clearFocus()
                }
                Column(
                    modifier = Modifier.fillMaxSize()
                            .verticalScroll(screenSpecs.scrollState),
                ) {
                    // Load-more requests from the initial content go to the same view model
                    // handler as those from search results.
                    ComponentFactory(screenSpecs, state.page.initialContent, onAction, onRequestLoadMore)
                }
            }
        } else {
            // Filter buttons are shown only above search results, and each click passes its String
            // to the model.
            SearchFilterView(
                filterButtons = state.page.filterButtons,
                onClick = onFilterButtonClicked
            )
            PageContainer { searchSpecs ->
                if (searchSpecs.scrollState.isScrollInProgress && isEditTextFocused) {
                    focusManager.clearFocus()
                }
                Column(
                    modifier = Modifier.fillMaxSize()
                            .verticalScroll(searchSpecs.scrollState),
                ) {
                    // Same layout as the initial branch, but it builds from currentSearchContent.
                    ComponentFactory(searchSpecs, state.page.currentSearchContent, onAction, onRequestLoadMore)
                }
            }
        }
    }
}

@Composable
fun SearchablePageScreen(
    model: SearchablePageViewModel = hiltViewModel<SearchablePageViewModel>(),
    onAction: (GlobalAction) -> Unit
) {
    // collectAsState makes this composable recompose on each new state, and the when below handles
    // each state in turn.
    val state = model.state.collectAsState().value
    when (state) {
        is SearchableScreenState.Loaded -> {
            // Keyed on the analytics value, so onTrackScreen runs once per distinct value rather
            // than on every recomposition of the loaded state.
            LaunchedEffect(state.page.analytics) {
                model.onTrackScreen(state.page.analytics)
            }

            // Search term, filter and cancel events go to the model, while back leaves through
            // onAction as GoBackAction.
            SearchablePageContent(
                state = state,
                onAction = onAction,
                onSearchBarValueChanged = {
                    model.onSearchTermChanged(it)
                },
                onFilterButtonClicked = { model.onFilterButtonClicked(it) },
                onBackClicked = {
                    onAction(GoBackAction)
                },
                onCancelClicked = {
                    model.onSearchCanceled()
                },
                onRequestLoadMore = model::onRequestLoadMore
            )
        }

        is SearchableScreenState.Error -> {
            // Retry is handled by the model, and the back button leaves the page through the same
            // GoBackAction as the loaded state.
            GenericErrorPage(
                showBackButton = true,
                onRetry = model::onRetry,
                onGoBack = {
                    onAction(GoBackAction)
                }
            )
        }

        is SearchableScreenState.Loading -> {
            // Any state not matched above falls to the empty else branch and draws nothing.
            LoadingIndicator()
        }

        else -> {

        }
    }
}
