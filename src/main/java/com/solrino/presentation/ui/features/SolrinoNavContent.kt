package com.solrino.presentation.ui.features

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.solrino.presentation.ui.navigation.SolrinoNavHost
import com.solrino.presentation.viewmodel.BottomSheetState

@Composable
internal operator fun SolrinoNavContent.invoke(innerPadding: PaddingValues) {

    val startDestination by appState.startDestination
    val navController = appState.navController

    // The insets are consumed along with the padding, so nested content does not pad for the same
    // bars again.
    SolrinoNavHost(
        modifier = Modifier
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding),
        navController = navController,
        appViewModel = appViewModel,
        playerViewModel = playerViewModel,
        vaBeaconsViewModel = vaBeaconsViewModel,
        startDestination = startDestination.route,
        mediaControllerProvider = mediaControllerProvider,
        onAction = actionHandler::handleAction,
    )

    // Back closes any displayed bottom sheet first. While none is shown, the handler is disabled
    // and back falls through to navigation.
    BackHandler(bottomSheetState.value !is BottomSheetState.NotDisplayed) {
        appViewModel.onBottomSheetDismissed()
    }
}
