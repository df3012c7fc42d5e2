package com.solrino.presentation.ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions

import com.solrino.presentation.ui.features.onboarding.consent.ConsentPageScreen
import com.solrino.presentation.ui.features.onboarding.location.LocationPermissionPageScreen
import com.solrino.presentation.ui.features.onboarding.notifications.NotificationsPermissionPageScreen
import com.solrino.presentation.ui.features.onboarding.username.UserNamePageScreen
import com.solrino.presentation.ui.navigation.Destination

/**
 * Registers the four post-login pages. From the user-name page the flow runs to location, then
 * notifications, then consents; any page may leave for the main app.
 */
fun NavGraphBuilder.addLoginExtraStepsGraph(
    navController: NavHostController
) {
    composable(
        route = LoginExtraStepDestination.UserName.route
    ) {
        UserNamePageScreen(
            toLocationPage = {
                navController.navigate(
                    route = LoginExtraStepDestination.Location.route,
                    navOptions = navOptions {
                        // Pops back to and including WelcomePage, so Back from here cannot return
                        // to the welcome page.
                        popUpTo(Destination.WelcomePage.route) { inclusive = true }
                    }
                )
            },
            toConsentPage = {
                navController.navigate(
                    route = LoginExtraStepDestination.MarketingConsents.route,
                    navOptions = navOptions {
                        popUpTo(Destination.WelcomePage.route) { inclusive = true }
                    }
                )
            },
            toMainApp = {
                navController.navigateToMain(navOptions {
                    // Pops every entry up to and including LoginExtraStepPage, so Back from the
                    // main app does not reopen these steps. The other toMainApp callbacks do the
                    // same.
                    popUpTo(Destination.LoginExtraStepPage.route) { inclusive = true }
                })
            }
        )
    }
    composable(
        route = LoginExtraStepDestination.Location.route
    ) {
        // Steps between these pages push without popping, so goBack returns to the page before.
        LocationPermissionPageScreen(
            toNotificationsPage = { navController.navigate(LoginExtraStepDestination.Notifications.route) },
            toMainApp = {
                navController.navigateToMain(navOptions {
                    popUpTo(Destination.LoginExtraStepPage.route) {
                        inclusive = true
                    }
                })
            },
            goBack = { navController.navigateUp() },
            skipPage = { navController.navigate(LoginExtraStepDestination.MarketingConsents.route) }
        )
    }
    composable(
        route = LoginExtraStepDestination.Notifications.route
    ) {
        NotificationsPermissionPageScreen(
            toConsentPage = {
                navController.navigate(LoginExtraStepDestination.MarketingConsents.route)
            },
            toMainApp = {
                navController.navigateToMain(navOptions {
                    popUpTo(Destination.LoginExtraStepPage.route) { inclusive = true }
                })
            },
            goBack = { navController.navigateUp() }
        )
    }
    composable(
        route = LoginExtraStepDestination.MarketingConsents.route
    ) {
        ConsentPageScreen(
            toMainApp = {
                navController.navigateToMain(navOptions {
                    popUpTo(Destination.LoginExtraStepPage.route) { inclusive = true }
                })
            },
            goBack = { navController.navigateUp() }
        )
    }
}

/**
 * A null navOptions navigates with the controller's default behaviour.
 */
fun NavHostController.navigateToUserName(navOptions: NavOptions?) =
    navigate(route = LoginExtraStepDestination.UserName.route, navOptions = navOptions)

fun NavHostController.navigateToLocationPermission(navOptions: NavOptions?) =
    navigate(route = LoginExtraStepDestination.Location.route, navOptions = navOptions)

fun NavHostController.navigateToConsents(navOptions: NavOptions?) {
    navigate(route = LoginExtraStepDestination.MarketingConsents.route, navOptions = navOptions)
}
