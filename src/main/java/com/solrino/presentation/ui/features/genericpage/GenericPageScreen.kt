/*
 * Renders a page driven by GenericPageViewModel: its screen state picks a loading indicator, an
 * error page with retry and back, or the loaded page content, which also gets the dialog state.
 * Actions from the content pass through a local wrapper that swaps OpenCSAsmrAction for the action
 * the view model builds and forwards all others unchanged. Once loaded, the screen reports
 * analytics and fires the page's open action, if any.
 */
package com.solrino.presentation.ui.features.genericpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.action.OpenCSAsmrAction
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.page.PageFactory
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.viewmodel.GenericPageViewModel
import com.solrino.presentation.viewmodel.ScreenState

@Composable
fun GenericPageScreen(
    viewModel: GenericPageViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    val screenState by viewModel.state.collectAsState()

    // Collected outside the when, so it keeps updating whichever branch shows, though only the
    // Loaded branch uses it.
    val dialogState by viewModel.dialogState.collectAsState()

    // OpenCSAsmrAction itself never reaches the caller; only the view model's replacement does.
    val genericPageOnAction: (GlobalAction) -> Unit = { globalAction: GlobalAction ->
        when (globalAction) {
            is OpenCSAsmrAction -> {
                val action = viewModel.onOpenCSAction()
                onAction(action)
            }

            else -> onAction(globalAction)
        }
    }

    // Binding to a local val lets the smart cast to ScreenState.Loaded reach state.page.
    when (val state = screenState) {
        ScreenState.Loading -> LoadingIndicator()

        // Retry stays in the view model, while going back is handed to the caller as GoBackAction.
        ScreenState.Error -> GenericErrorPage(
            showBackButton = true,
            onRetry = viewModel::onRetry,
            onGoBack = { onAction(GoBackAction) },
        )

        is ScreenState.Loaded -> {
            // Keyed on the analytics value, so tracking reruns only when a loaded page brings
            // different analytics, not on every recomposition.
            LaunchedEffect(state.page.analytics) {
                viewModel.onTrackScreen(screen = state.page.analytics)
            }

            // Runs once when the page is first loaded
            LaunchedEffect(true) {
                // The constant key stops reruns while this branch stays composed, but going
                // through Loading or Error and back recomposes it and fires the open action again.
                // It goes through genericPageOnAction, so the OpenCSAsmrAction mapping applies.
                state.page.openAction?.let { action ->
                    genericPageOnAction(action)
                }
            }

            GenericPageContent(
                state = state,
                onAction = genericPageOnAction,
                onRequestLoadMore = viewModel::onRequestLoadMore,
                dialogState = dialogState,
                onDismissDialog = viewModel::onDismissDialog,
            )
        }

        else -> Unit
    }
}

/**
 * Reads no view model itself and takes all data and callbacks as parameters.
 */
@Composable
fun GenericPageContent(
    state: ScreenState.Loaded,
    onAction: (GlobalAction) -> Unit,
    onRequestLoadMore: (sectionId: String, pageIndex: Int) -> Unit,
    dialogState: PageDialogState,
    onDismissDialog: () -> Unit,
) {
    // The screenSpecs that PageContainer hands in go to PageFactory as containerSpecs.
    PageContainer { screenSpecs ->
        PageFactory(
            containerSpecs = screenSpecs,
            pageContent = state.page.content,
            onAction = onAction,
            onRequestLoadMore = onRequestLoadMore,
            state = dialogState,
            onDismissDialog = onDismissDialog,
        )
    }
}
