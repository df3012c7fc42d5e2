/*
 * Builds the app's single navigation host, registering every route graph in one NavHost that opens
 * on the splash route unless the caller passes another start route. The offline graph is built
 * from routes and pages read from the app view model's state, so that graph follows whatever
 * offline destinations the state currently holds. The splash and walk-through graphs get
 * navigation callbacks that drop their own entry from the back stack. The other graphs receive the
 * controller, shared view models or the media controller provider and handle their own moves. All
 * screens report app-wide events upward through the same onAction lambda.
 */
package com.solrino.presentation.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.session.MediaController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.player.trackplayer.TrackPlayerViewModel
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.presentation.ui.navigation.graphs.addDeeplinkGraph
import com.solrino.presentation.ui.navigation.graphs.addLoginExtraStepsGraph
import com.solrino.presentation.ui.navigation.graphs.addMainGraph
import com.solrino.presentation.ui.navigation.graphs.addReaderPdfGraph
import com.solrino.presentation.ui.navigation.graphs.addSplashGraph
import com.solrino.presentation.ui.navigation.graphs.addMediaPlayerGraph
import com.solrino.presentation.ui.navigation.graphs.addVideoPlayerGraph
import com.solrino.presentation.ui.navigation.graphs.addWalkThroughGraph
import com.solrino.presentation.ui.navigation.graphs.addWelcomeGraph
import com.solrino.presentation.ui.navigation.graphs.navigateToMain
import com.solrino.presentation.ui.navigation.graphs.navigateToWalkThrough
import com.solrino.presentation.ui.navigation.graphs.navigateToWelcome
import com.solrino.presentation.ui.navigation.graphs.common.addDialogsGraph
import com.solrino.presentation.ui.navigation.offline.addOfflineGraph
import com.solrino.presentation.viewmodel.AppViewModel

@Composable
fun SolrinoNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    appViewModel: AppViewModel,
    playerViewModel: TrackPlayerViewModel,
    vaBeaconsViewModel: VABeaconsViewModel,
    startDestination: String = Destination.SplashPage.route,
    mediaControllerProvider: () -> MediaController?,
    onAction: (GlobalAction) -> Unit
) {
    // The flow is collected only while the lifecycle is at least started, and the value is read
    // inside the builder, so the offline graph is registered with the latest routes and pages.
    val offlineDestinationsState by appViewModel.offlineTopDestinationsState.collectAsStateWithLifecycle()
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // Routes and pages come from the same state object, so both lists belong to the same
        // emission.
        addOfflineGraph(
            controller = navController,
            routes = offlineDestinationsState.routes,
            pages = offlineDestinationsState.pages,
            onAction = onAction
        )
        addSplashGraph(
            onNavigateToHome = {
                navController.navigateToMain(
                    navOptions {
                        // Inclusive removes the splash entry itself, so the stack goes from
                        // [Splash] to [Main] and pressing back from home cannot return to the
                        // splash screen; the same rule applies to the welcome and walk-through
                        // exits below.
                        popUpTo(Destination.SplashPage.route) {
                            inclusive = true
                        }
                    }
                )
            },
            onNavigateToWelcome = {
                navController.navigateToWelcome(
                    navOptions {
                        popUpTo(Destination.SplashPage.route) {
                            inclusive = true
                        }
                    }
                )
            },
            onNavigateToWalkThrough = {
                navController.navigateToWalkThrough(
                    navOptions {
                        popUpTo(Destination.SplashPage.route) {
                            inclusive = true
                        }
                    }
                )
            }
        )
        addWalkThroughGraph(
            onNavigateToWelcome = {
                navController.navigateToWelcome(
                    navOptions {
                        // Leaving the walk-through also pops it inclusively, so it is shown at
                        // most once per pass through the stack and back does not reopen it.
                        popUpTo(Destination.WalkThroughPage.route) {
                            inclusive = true
                        }
                    }
                )
            },
            onNavigateToHome = {
                navController.navigateToMain(
                    navOptions {
                        popUpTo(Destination.WalkThroughPage.route) {
                            inclusive = true
                        }
                    }
                )
            }
        )
        // The welcome and extra login step graphs get the raw controller and choose their own back
        // stack handling.
        addWelcomeGraph(
            navController = navController
        )
        addLoginExtraStepsGraph(
            navController = navController
        )
        addMainGraph(
            navController = navController,
            onAction = onAction
        )
        // The dialog graph uses the same view model instances the caller passed in.
        addDialogsGraph(appViewModel, vaBeaconsViewModel, onAction)
        // The media controller is passed as a lambda returning a nullable value, so the player
        // graph fetches it when needed and must cope with null.
        addMediaPlayerGraph(
            playerViewModel = playerViewModel,
            appViewModel = appViewModel,
            mediaControllerProvider = mediaControllerProvider,
            onAction = onAction
        )
        addVideoPlayerGraph(
            onAction = onAction
        )
        addDeeplinkGraph(
            onAction = onAction
        )
        addReaderPdfGraph(
            onAction = onAction,
        )
    }
}
