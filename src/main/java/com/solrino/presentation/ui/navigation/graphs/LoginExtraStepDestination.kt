/*
 * Builds the post-login onboarding flow as one nested graph that starts at the user-name step and
 * can move through location, notifications and marketing consents. Each step's screen receives
 * only navigation callbacks, and those callbacks hold all the routing rules. Some forward moves
 * push onto the back stack so navigateUp returns to the previous step. The first step's forward
 * moves clear the stack down through the welcome page. Every exit to home pops the whole nested
 * graph before navigateToMain runs. The helpers at the end let outside code jump straight to a
 * step.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import androidx.navigation.navigation
import com.solrino.presentation.ui.features.onboarding.consent.ConsentPageScreen
import com.solrino.presentation.ui.features.onboarding.location.LocationPermissionPageScreen
import com.solrino.presentation.ui.features.onboarding.notifications.NotificationsPermissionPageScreen
import com.solrino.presentation.ui.features.onboarding.username.UserNamePageScreen
import com.solrino.presentation.ui.navigation.Destination

/**
 * This represents a list of pages which the user goes through after logging in into their account
 * [route] is the endpoint of the specific page
 */
sealed class LoginExtraStepDestination(val route: String) {
    /**
     * UserName is the nested graph's startDestination, so navigating to LoginExtraStepPage opens
     * this step first.
     */
    object UserName : LoginExtraStepDestination("login_extra_user_name")
    object Location : LoginExtraStepDestination("login_extra_location")
    object MarketingConsents : LoginExtraStepDestination("login_extra_consents")
    object Notifications : LoginExtraStepDestination("login_extra_notifications")
}

/**
 * The NavHostController is captured by every step's callbacks, so it must be the controller
 * hosting this graph.
 */
fun NavGraphBuilder.addLoginExtraStepsGraph(
    navController: NavHostController
) {
    // One nested graph, so popUpTo(LoginExtraStepPage) leaves the steps for the main app.
    navigation(
        route = Destination.LoginExtraStepPage.route,
        startDestination = LoginExtraStepDestination.UserName.route
    ) {
        composable(
            route = LoginExtraStepDestination.UserName.route
        ) {
            UserNamePageScreen(
                onNavigateToLocationPermission = {
                    navController.navigate(
                        route = LoginExtraStepDestination.Location.route,
                        navOptions = navOptions {
                            // Pops back stack entries down to and including WelcomePage before
                            // pushing Location, so back from Location cannot return to them; if
                            // WelcomePage is not on the stack, nothing is popped.
                            popUpTo(Destination.WelcomePage.route) { inclusive = true }
                        }
                    )
                },
                onNavigateToConsents = {
                    navController.navigate(
                        route = LoginExtraStepDestination.MarketingConsents.route,
                        navOptions = navOptions {
                            // Uses the same WelcomePage pop as the Location branch, so consents
                            // can be reached directly while skipping the permission steps.
                            popUpTo(Destination.WelcomePage.route) { inclusive = true }
                        }
                    )
                },
                onNavigateToHome = {
                    navController.navigateToMain(navOptions {
                        // Inclusive pop of the nested graph's route removes every onboarding step,
                        // so back from home cannot reopen them.
                        popUpTo(Destination.LoginExtraStepPage.route) { inclusive = true }
                    })
                }
            )
        }
        composable(
            route = LoginExtraStepDestination.Location.route
        ) {
            // Forward moves here use plain navigate with no popUpTo, so Location stays underneath
            // and onBackClicked's navigateUp returns to it.
            LocationPermissionPageScreen(
                onNavigateToNotifications = { navController.navigate(LoginExtraStepDestination.Notifications.route) },
                onNavigateToHome = {
                    navController.navigateToMain(navOptions {
                        popUpTo(Destination.LoginExtraStepPage.route) {
                            inclusive = true
                        }
                    })
                },
                onBackClicked = { navController.navigateUp() },
                onNavigateToConsents = { navController.navigate(LoginExtraStepDestination.MarketingConsents.route) }
            )
        }
        // Reached only from Location in this graph; its back button therefore returns to Location.
        composable(
            route = LoginExtraStepDestination.Notifications.route
        ) {
            NotificationsPermissionPageScreen(
                onNavigateToConsents = {
                    navController.navigate(LoginExtraStepDestination.MarketingConsents.route)
                },
                onNavigateToHome = {
                    navController.navigateToMain(navOptions {
                        popUpTo(Destination.LoginExtraStepPage.route) { inclusive = true }
                    })
                },
                onBackClicked = { navController.navigateUp() }
            )
        }
        // Consents is the last step: its only forward move goes home, again popping the whole
        // nested graph.
        composable(
            route = LoginExtraStepDestination.MarketingConsents.route
        ) {
            ConsentPageScreen(
                onNavigateToHome = {
                    navController.navigateToMain(navOptions {
                        popUpTo(Destination.LoginExtraStepPage.route) { inclusive = true }
                    })
                },
                onBackClicked = { navController.navigateUp() }
            )
        }
    }
}

/**
 * navOptions has no default here, unlike navigateToMain, so callers must pass options or an
 * explicit null.
 */
fun NavHostController.navigateToUserName(navOptions: NavOptions?) =
    navigate(route = LoginExtraStepDestination.UserName.route, navOptions = navOptions)

fun NavHostController.navigateToLocationPermission(navOptions: NavOptions?) =
    navigate(route = LoginExtraStepDestination.Location.route, navOptions = navOptions)

fun NavHostController.navigateToConsents(navOptions: NavOptions?) {
    navigate(route = LoginExtraStepDestination.MarketingConsents.route, navOptions = navOptions)
}
