package com.solrino.presentation.ui.features

import androidx.compose.runtime.Composable
import com.solrino.domain.FeatureFlag
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.page.ExploreFAB
import com.solrino.presentation.viewmodel.AppViewModel

/**
 * What the explore button needs from the app shell.
 */
internal class SolrinoAppExploreFab(
    val appState: SolrinoAppState,
    val appViewModel: AppViewModel,
    val hasInternetConnection: Boolean,
    val actionHandler: (GlobalAction) -> Unit,
)

@Composable
internal operator fun SolrinoAppExploreFab.invoke() {
    // The button shows only when app state allows it, the MAP_REVAMP flag is enabled and there is
    // a connection.
    if (appState.shouldShowExploreFAB &&
        appViewModel.isFeatureEnabled(FeatureFlag.MAP_REVAMP) &&
        hasInternetConnection
    ) {
        // The button sends OpenExploreMapAction itself.
        ExploreFAB(
            onAction = actionHandler,
        )
    }
}

/**
 * The app's floating action button: the explore map button, shown on the explore page.
 */
@Composable
internal fun SolrinoFloatingActionButton(
    appState: SolrinoAppState,
    appViewModel: AppViewModel,
    onAction: (GlobalAction) -> Unit,
    hasInternetConnection: Boolean,
) {
    SolrinoAppExploreFab(appState, appViewModel, hasInternetConnection, onAction)()
}
