package com.solrino.presentation.ui.features

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solrino.presentation.ui.designsystem.view.bottombar.OfflineBottomNavigation
import com.solrino.presentation.ui.designsystem.view.bottombar.SolrinoBottomNavigation
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.player.miniplayer.MiniPlayerScreen
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.navigation.graphs.navigateToMediaPlayer
import com.solrino.presentation.viewmodel.AppViewModel

/**
 * A Composable that displays the app's bottom bar, it can be [SolrinoBottomNavigation] for
 * `Online Mode` or [OfflineBottomNavigation] for `Offline Mode`.
 * @param appState [SolrinoAppState] providing the properties needed for drawing the bottom bar.
 * @param actionHandler to handle [GlobalAction], passed as the lambda to [OfflineBottomNavigation].
 * @param playerState [PlayerState] the state of the Player holding an [CurrentTrackState.MediaInfo].
 * @param playerViewModel [TrackPlayerViewModel] holding the information about the running Media.
 * @param isAppInOfflineMode whether the App is in offline mode.*/
@Composable
fun SolrinoAppBottomBar(
    appState: SolrinoAppState,
    appViewModel: AppViewModel,
    actionHandler: (GlobalAction) -> Unit,
    playerState: PlayerState,

    playerViewModel: TrackPlayerViewModel,
    isAppInOfflineMode: Boolean,
) {
    // When this is false nothing is drawn, not even the mini player.
    if (appState.shouldShowBottomBar) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A local copy lets the smart casts below work on the player state.
            val userState = playerState
            if (userState is PlayerState.Loaded && userState.currentTrack is CurrentTrackState.MediaInfo) {
                MiniPlayerScreen(
                    state = userState,
                    onContentClicked = remember(userState, appState) {
                        {
                            // Tracks marked mini-player only never open the full player, so
                            // tapping them does nothing.
                            if (!userState.currentTrack.currentTrackInfo.isMiniPlayerOnly)
                                appState.navController.navigateToMediaPlayer()
                        }
                    },
                    onPlayPauseClicked = playerViewModel::onPlayPauseClicked,
                    onNextClicked = playerViewModel::onNextMediaRequested,
                    onCloseClicked = playerViewModel::onClosePlayerClicked
                )
            }
            // Offline mode uses the tab list configured in the view model. Online mode uses the
            // fixed top-level destinations.
            if(isAppInOfflineMode) {
                val offlineTabItems = appViewModel.offlineBottomBarConfigurationState.collectAsState().value
                // With a null or empty offline configuration no bar is drawn, but the mini player
                // above still shows.
                if(!offlineTabItems.isNullOrEmpty()) {
                    OfflineBottomNavigation(
                        items = offlineTabItems,
                        onAction = {
                            actionHandler(it)
                        },
                        currentDestination = appState.currentDestination
                    )
                }

            } else {
                SolrinoBottomNavigation(
                    destinations = appState.topLevelDestinations,
                    onNavigateToDestination = appState::navigateToTopLevelDestination,
                    destination = appState.currentDestination,
                )
            }
        }
    }
}
