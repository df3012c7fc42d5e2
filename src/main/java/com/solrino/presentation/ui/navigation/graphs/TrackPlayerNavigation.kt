/*
 * Registers the track player page and its settings menu page on a navigation graph, and adds
 * NavHostController helpers that navigate to each by route. The player page wraps
 * TrackPlayerScreen in MediaPlayerTheme and passes the view models, controller provider and action
 * callback straight through. The menu page shows content only while the player view model's bottom
 * sheet state is SettingsContent. Both pages share the playerViewModel instance the caller
 * supplies, so settings changed on the menu land in the same view model the player page uses.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.media3.session.MediaController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.solrino.presentation.ui.features.player.trackplayer.PlayerBottomSheetState
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerMenuScreen
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.designsystem.theme.MediaPlayerTheme
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerScreen
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.navigation.Destination
import com.solrino.presentation.viewmodel.AppViewModel

/**
 * Adds the media player destination to the navigation graph
 */
fun NavGraphBuilder.addMediaPlayerGraph(
    playerViewModel: TrackPlayerViewModel,
    appViewModel: AppViewModel,
    mediaControllerProvider: () -> MediaController?,
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = Destination.TrackPlayerPage.route) {
        MediaPlayerTheme {
            TrackPlayerScreen(
                playerViewModel,
                appViewModel,
                mediaControllerProvider,
                onAction
            )
        }
    }
    // The player's settings menu as a page: it shows the settings the player's view model holds
    // once onOpenSettingsClicked has filled them in.
    composable(route = Destination.TrackPlayerMenuPage.route) {
        // collectAsState recomposes this page on each new sheet state, and the safe cast leaves
        // the page empty for any state other than SettingsContent.
        val sheetState by playerViewModel.playerBottomSheetState.collectAsState()
        (sheetState as? PlayerBottomSheetState.SettingsContent)?.let { settings ->
            TrackPlayerMenuScreen(
                settings,
                playerViewModel::onAutoPlayChanged,
                playerViewModel::onPlaybackSpeedChanged,
                playerViewModel::onSettingsLanguageSelected
            )
        }
    }
}

fun NavHostController.navigateToMediaPlayer(navOptions: NavOptions? = null) {
    navigate(Destination.TrackPlayerPage.route, navOptions)
}

/**
 * Navigating here before the sheet state becomes SettingsContent opens a blank page.
 */
fun NavHostController.navigateToMediaPlayerMenu(navOptions: NavOptions? = null) {
    navigate(Destination.TrackPlayerMenuPage.route, navOptions)
}
