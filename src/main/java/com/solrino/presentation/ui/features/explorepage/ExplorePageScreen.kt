/*
 * Renders the explore page from the view model's screen state and dialog state, both collected as
 * Compose state. A loaded state reports its analytics and passes the page content, dialog state
 * and dismiss callback into a page container and page factory. An error state shows a retry page
 * wired to the view model, and loading shows an indicator.
 */
package com.solrino.presentation.ui.features.explorepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.dialog.PageDialogState
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.page.PageContainerSpecs
import com.solrino.presentation.ui.designsystem.page.PageFactory
import com.solrino.presentation.ui.designsystem.view.loading.LoadingIndicator
import com.solrino.presentation.viewmodel.ExploreScreenState
import com.solrino.presentation.viewmodel.ExploreViewModel

@Composable
fun ExplorePageScreen(
  viewModel: ExploreViewModel = hiltViewModel(),
  onAction: (GlobalAction) -> Unit
) {
  val state by viewModel.state.collectAsState()
  val dialogState by viewModel.dialogState.collectAsState()
  // The state is copied into a local so the smart cast to Loaded holds, since a delegated property
  // cannot be smart cast; any state not matched below renders nothing.
  when (val currentState = state) {
    is ExploreScreenState.Loaded -> {
      // Keyed on the analytics value, so tracking runs once per distinct value rather than on
      // every recomposition.
      LaunchedEffect(currentState.page.analytics) {
        viewModel.onTrackScreen(currentState.page.analytics)
      }
      ExploreScreenContent(
        loaded = currentState,
        onAction = onAction,
        dialogState = dialogState,
        onDismissDialog = viewModel::onDismissDialog
      )
    }

    ExploreScreenState.Error -> GenericErrorPage(
      onRetry = viewModel::onRetry
    )

    ExploreScreenState.Loading -> LoadingIndicator()
    else -> {}
  }
}

@Composable
private fun ExploreScreenContent(
  loaded: ExploreScreenState.Loaded,
  onAction: (GlobalAction) -> Unit,
  modifier: Modifier = Modifier,
  dialogState: PageDialogState,
  onDismissDialog: () -> Unit
) {
  // Load-more requests are ignored here: the page factory receives a no-op callback for them.
  PageContainer(modifier = modifier) { screenSpecs ->
    PageFactory(
      containerSpecs = screenSpecs,
      pageContent = loaded.page.content,
      onAction = onAction,
      onRequestLoadMore = { _, _ -> },
      state = dialogState,
      onDismissDialog = onDismissDialog
    )
  }
}
