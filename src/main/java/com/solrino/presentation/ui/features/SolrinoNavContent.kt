/*
 * Hosts the app's navigation inside the scaffold padding and lets system back close an open bottom
 * sheet. SolrinoAppContent packs its arguments into a SolrinoNavContent holder and invokes it with
 * the padding. The invoke operator reads the start destination and nav controller from
 * SolrinoAppState and hands them, the view models, the media controller provider and handleAction
 * to SolrinoNavHost. It then registers a BackHandler.
 */
package com.solrino.presentation.ui.features

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.media3.session.MediaController
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.presentation.ui.navigation.SolrinoNavHost
import com.solrino.presentation.viewmodel.AppViewModel
import com.solrino.presentation.viewmodel.BottomSheetState

/**
 * What the app's navigation host needs from the app shell.
 */
internal class SolrinoNavContent(
    val appState: SolrinoAppState,
    val appViewModel: AppViewModel,
    val playerViewModel: TrackPlayerViewModel,
    val vaBeaconsViewModel: VABeaconsViewModel,
    val mediaControllerProvider: () -> MediaController?,
    val actionHandler: SolrinoActionHandler,
    val bottomSheetState: BottomSheetState,
)

/**
 * The scaffold's content: the navigation host inside the scaffold's padding ([rawPadding]).
 */
@Composable
internal fun SolrinoAppContent(
    rawPadding: PaddingValues,
    appState: SolrinoAppState,
    actionHandler: SolrinoActionHandler,
    appViewModel: AppViewModel,
    playerViewModel: TrackPlayerViewModel,
    vaBeaconsViewModel: VABeaconsViewModel,
    mediaControllerProvider: () -> MediaController?,
    bottomSheetState: BottomSheetState,
) {
    /**
     * Arguments are positional and must follow the constructor's order, which differs from this
     * function's: actionHandler goes sixth here, not second.
     */
    SolrinoNavContent(
        appState,
        appViewModel,
        playerViewModel,
        vaBeaconsViewModel,
        mediaControllerProvider,
        actionHandler,
        bottomSheetState
    )(rawPadding)
}

@Composable
internal operator fun SolrinoNavContent.invoke(innerPadding: PaddingValues) {

    // Delegated read of Compose state, so a new start destination recomposes this function and
    // SolrinoNavHost receives the new route.
    val startDestination by appState.startDestination
    val navController = appState.navController

    // The padding is applied and then consumed, so screens inside the host do not add the same
    // window insets again.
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

    // Enabled only while a bottom sheet is displayed. Back then dismisses the sheet through the
    // view model instead of reaching the navigation stack.
    BackHandler(bottomSheetState !is BottomSheetState.NotDisplayed) {
        appViewModel.onBottomSheetDismissed()
    }
}
