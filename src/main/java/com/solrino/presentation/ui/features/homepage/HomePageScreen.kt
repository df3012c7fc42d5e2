/*
 * Shows the home screen by collecting the view model's screen and dialog state and switching on
 * the screen state: nothing while loading, a retry page on error, and page content once loaded.
 * When loaded, it reports the page's analytics to the view model and hands the content, dialog
 * state and dismissal to a page factory. Page actions go straight to the caller's onAction.
 */
package com.solrino.presentation.ui.features.homepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.page.PageFactory
import com.solrino.presentation.viewmodel.HomeScreenState
import com.solrino.presentation.viewmodel.HomeViewModel

@Composable
fun HomePageScreen(
    viewModel: HomeViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // Both flows are collected as Compose state, so each new emission recomposes the screen.
    val state = viewModel.state.collectAsState()
    val dialogState = viewModel.dialogState.collectAsState()
    when (val screenState = state.value) {
        HomeScreenState.Loading -> {}
        HomeScreenState.Error -> {
            GenericErrorPage(
                showBackButton = false,
                onRetry = viewModel::onRetry,
            )
        }
        is HomeScreenState.Loaded -> {
            // Keyed on the analytics value, so tracking runs once per distinct value instead of on
            // every recomposition.
            LaunchedEffect(screenState.page.analytics) {
                viewModel.onTrackScreen(screenState.page.analytics)
            }
            HomeScreenContent(
                state = screenState,
                onAction = onAction,
                dialogState = dialogState.value,
                onDismissDialog = viewModel::onDismissDialog,
            )
        }
        else -> {}
    }
}

@Composable
private fun HomeScreenContent(
    state: HomeScreenState.Loaded,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier,
    dialogState: PageDialogState,
    onDismissDialog: () -> Unit,
) {
    // The container supplies the screen specs that size and lay out the factory's content.
    PageContainer(modifier = modifier) { screenSpecs ->
        PageFactory(
            containerSpecs = screenSpecs,
            pageContent = state.page.content,
            onAction = onAction,
            // The home page loads no more sections.
            onRequestLoadMore = { _, _ -> },
            state = dialogState,
            onDismissDialog = onDismissDialog,
        )
    }
}
