package com.solrino.presentation.ui.features

import androidx.compose.runtime.Composable
import com.solrino.domain.FeatureFlag
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.page.ExploreFAB
import com.solrino.presentation.ui.navigation.Destination

@Composable
internal operator fun SolrinoAppExploreFab.invoke() {
    // The button shows only when app state allows it, the MAP_REVAMP flag is enabled and there is
    // a connection.
    if (appState.shouldShowExploreFAB &&
        appViewModel.isFeatureEnabled(FeatureFlag.MAP_REVAMP) &&
        hasInternetConnection.value
    ) {
        ExploreFAB(
            onClick = { actionHandler.handleAction(GlobalAction.NavigateOut(Destination.Explore.route)) },
        )
    }
}
