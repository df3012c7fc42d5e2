/*
 * Holds the app's navigation state. It wraps a NavHostController, tracks the start destination and
 * the last selected tab, and works out from the current back stack route whether the bottom bar,
 * explore FAB and status bar show. The composable getters all read currentDestination, which
 * observes the back stack, so callers recompose on every navigation. The two navigate methods
 * build the same kind of NavOptions: pop to the start of a main graph while saving state, keep a
 * single top instance, and restore state on newer SDKs. Each then records the selected tab.
 */
package com.solrino.presentation.ui.features

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import com.solrino.presentation.model.offline.SupportedOfflineTopLevelAction
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme
import com.solrino.presentation.ui.navigation.Destination
import com.solrino.presentation.ui.navigation.TopLevelDestination
import com.solrino.presentation.ui.navigation.graphs.LoginExtraStepDestination
import com.solrino.presentation.ui.navigation.graphs.MainDestination
import com.solrino.presentation.ui.navigation.graphs.WelcomeDestination
import com.solrino.presentation.ui.navigation.graphs.main.LegalNavigation
import com.solrino.presentation.ui.navigation.graphs.main.ProfileNavigation

class SolrinoAppState(
    val navController: NavHostController,
    initialStartDestination: Destination,
) {
    /**
     * Kept in Compose state so readers of value recompose when it changes. The private setter only
     * stops the MutableState object itself from being replaced; its value can still be set from
     * outside.
     */
    var startDestination: MutableState<Destination> = mutableStateOf(initialStartDestination)
        private set
    /**
     * HOME until a tab is chosen; the restoreState check in navigateToTopLevelDestination compares
     * against it.
     */
    var currentTopDestination: TopLevelDestination = TopLevelDestination.HOME
        private set
    /**
     * Every enum entry, in declaration order.
     */
    val topLevelDestinations: List<TopLevelDestination> = TopLevelDestination.values().asList()
    /**
     * Set after every offline navigation, including NoAction.
     */
    private var currentOfflineTopLevel: String? = null

    fun navigateToOfflineTopLevelDestination(
        topDestination: String,
        action: SupportedOfflineTopLevelAction
    ) {
        val options = navOptions {
            // If no destination has this route, or it is not a graph, no popUpTo is set and the
            // new route is simply pushed on top of the current stack.
            val mainDestinationNavigationGraph = navController.findDestination("offline_main_navigation")
            mainDestinationNavigationGraph?.let {
                if (it is NavGraph) {
                    // Pops back to the graph's start destination, keeping it, and saves the popped
                    // entries' state so switching tabs does not pile screens up.
                    popUpTo(it.findStartDestination().id) {
                        this.saveState = true
                    }
                }
            }
            launchSingleTop = true
            // Only SDK levels above M restore saved state; on M and below the tab opens without
            // its saved stack.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                restoreState = true
        }
        when (action) {
            SupportedOfflineTopLevelAction.OpenSearch -> {
                navController.navigate("offline_search_navigation", options)
            }

            SupportedOfflineTopLevelAction.OpenSettings -> {
                navController.navigate("offline_settings_navigation", options)
            }

            is SupportedOfflineTopLevelAction.OpenPage -> {
                // For example, topDestination "museum" with id 42 gives the route
                // "offline_museum_navigation/42".
                navController.navigate(
                    "offline" + "_" +
                            topDestination + "_navigation" + "/" + action.id,
                    options
                )
            }

            is SupportedOfflineTopLevelAction.OpenScan -> {
                navController.navigate(
                    "offline_scan_navigation",
                    options
                )
            }

            // A tab without an action opens nothing.
            SupportedOfflineTopLevelAction.NoAction -> Unit
        }
        currentOfflineTopLevel = topDestination
    }

    /**
     * Only the home, scan and profile main routes get light icons (false); any other route,
     * including null, gets dark icons.
     */
    private fun routeUseDarkIcons(route: String?): Boolean {
        return when (route) {
            "home_page_route",
            "scan_page_route",
            ProfileNavigation.ProfileMainPage.route -> false

            else -> true
        }
    }

    val currentDestination: NavDestination?
        @Composable get() {
            // currentBackStackEntryAsState turns the back stack into Compose state, so this is
            // re-read on each change; it is null while the back stack is empty.
            return navController.currentBackStackEntryAsState().value?.destination
        }

    val shouldShowBottomBar: Boolean
        @Composable get() {
            val currentDestinationFlow = currentDestination
            // Matched against exact route patterns, placeholders included, so a route registered
            // with a different argument template would still show the bar. A null route hides the
            // bar because null is in the list.
            return currentDestinationFlow?.route !in listOf(
                null,
                Destination.SplashPage.route,
                Destination.OfflineSplashPage.route,
                Destination.WalkThroughPage.route,
                Destination.WelcomePage.route,
                WelcomeDestination.WelcomePage.route,
                WelcomeDestination.SignupPage.route,
                WelcomeDestination.LoginPage.route,
                Destination.LoginExtraStepPage.route,
                LoginExtraStepDestination.UserName.route,
                LoginExtraStepDestination.Location.route,
                LoginExtraStepDestination.MarketingConsents.route,
                LoginExtraStepDestination.Notifications.route,
                "zoom_image_page?url={url}",
                "video_player_page?url={url}&isPortrait={isPortrait}",
                Destination.TrackPlayerPage.route,
                Destination.TrackPlayerMenuPage.route,
                LegalNavigation.PrivacyPolicyPage.route,
                LegalNavigation.TermsAndConditionsPage.route,
                LegalNavigation.EnterVenueTakeoverPage.route,
                "bespoke_tour_creator_route_start?experienceId={experienceId}",
                "deeplink_bespoke_tour?experienceId={experienceId}",
                "cs_asmr_route_start",
                "cs_asmr_route_permissions",
                "cs_asmr_route_weather",
                "cs_asmr_route_loading",
                "cs_asmr_route_player",
                "deeplink_beacons?experienceId={experienceId}",
                "deeplink_beacons?experienceId={experienceId}",
                "activity_planner_wizard_page_route?experienceId={Id}",
                Destination.ReaderPdfPage.route,
                "manage_venue_takeover_page"
            )
        }

    val shouldShowExploreFAB: Boolean
        @Composable get() {
            val currentDestination = currentDestination
            // Only the explore route shows the FAB.
            return when (currentDestination?.route) {
                "explore_page_route" -> true
                else -> false
            }
        }

    val showStatusBar: Boolean
        @Composable get() {
            val currentDestination = currentDestination
            return when (currentDestination?.route) {
                "home_page_route" -> true
                else -> false
            }
        }

    val statusBarDarkIcons: Boolean
        @Composable get() {
            // In dark theme the icons are always light, whatever the route.
            return if (LocalSolrinoIsDarkTheme.current) {
                false
            } else {
                val currentDestination = currentDestination
                routeUseDarkIcons(currentDestination?.route)
            }
        }

    fun navigateToTopLevelDestination(
        topLevelDestination: TopLevelDestination,
        extra: ((NavHostController, NavOptions) -> Unit)? = null
    ) {
        // Same options as the offline variant, but anchored on the main graph found by its route.
        val options = navOptions {
            val mainDestinationNavigationGraph = navController.findDestination(
                Destination.MainPage.route
            )
            mainDestinationNavigationGraph?.let {
                if (it is NavGraph) {
                    popUpTo(it.findStartDestination().id) {
                        this.saveState = true
                    }
                }
            }
            launchSingleTop = true
            // Saved state is restored only when switching to a different tab
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                // Re-selecting the current tab, such as HOME while on HOME, sets restoreState to
                // false, so that tab's saved state is not brought back.
                restoreState = currentTopDestination != topLevelDestination
        }
        // When extra is given, it does the navigating with the built options in place of the route
        // switch, and the tab is still recorded as current.
        if (extra != null) {
            extra(navController, options)
        } else when (topLevelDestination) {
            TopLevelDestination.HOME -> navController.navigate(
                MainDestination.HomePage.route,
                options
            )
            TopLevelDestination.EXPLORE -> navController.navigate(
                MainDestination.ExplorePage.route,
                options
            )
            TopLevelDestination.SHOP -> navController.navigate(
                MainDestination.ShopPage.route,
                options
            )
            TopLevelDestination.PROFILE -> navController.navigate(
                MainDestination.ProfilePage.route,
                options
            )
            TopLevelDestination.SCAN -> navController.navigate(
                MainDestination.ScanPage.route,
                options
            )
        }
        // Stored only after navigating, so the restoreState check above compares the chosen tab
        // against the previous one.
        currentTopDestination = topLevelDestination
    }

}
