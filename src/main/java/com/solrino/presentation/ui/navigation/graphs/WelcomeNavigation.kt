/*
 * Registers the onboarding nested graph under Destination.WelcomePage.route, starting at the
 * welcome page and holding the login, sign-up and forgot-password-success screens. The welcome,
 * login and sign-up screens fetch one AuthViewModel scoped to the graph's own back stack entry, so
 * state set on one screen is seen by the others while the graph stays on the stack. Each callback
 * that leads to the main area or to the username, location permission or consents steps pops the
 * whole graph inclusively, so pressing back from there never returns to onboarding.
 * navigateToWelcome opens this graph from elsewhere.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navOptions
import androidx.navigation.navigation
import com.solrino.presentation.auth.AuthViewModel
import com.solrino.presentation.ui.features.onboarding.forgotpassword.ForgotPasswordSuccessScreen
import com.solrino.presentation.ui.features.onboarding.loginpage.LoginPageScreen
import com.solrino.presentation.ui.features.onboarding.signuppage.SignUpPageScreen
import com.solrino.presentation.ui.features.onboarding.welcomepage.WelcomePageScreen
import com.solrino.presentation.ui.navigation.Destination
import com.solrino.presentation.ui.navigation.graphs.main.LegalNavigation

/**
 * The navController must be the one hosting this graph, because the screen callbacks and the
 * getBackStackEntry lookups all go through it.
 */
fun NavGraphBuilder.addWelcomeGraph(
    navController: NavHostController
) {
    navigation(
        route = Destination.WelcomePage.route,
        startDestination = WelcomeDestination.WelcomePage.route
    ) {
        composable(WelcomeDestination.WelcomePage.route) { backStackEntry ->
            // The AuthViewModel is scoped to the welcome graph so all onboarding screens share it
            val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(Destination.WelcomePage.route) }
            // Using the graph entry as the ViewModel owner makes Hilt hand back the same instance
            // on every onboarding screen; passing backStackEntry here would give each screen its
            // own separate instance.
            val authViewModel = hiltViewModel<AuthViewModel>(parentEntry)
            val previousBackStackEntry = navController.previousBackStackEntry
            // The top bar is shown only when some destination sits below this one, so if
            // onboarding is the first thing on the stack, previousBackStackEntry is null and there
            // is no back arrow.
            val canNavigateUp = previousBackStackEntry?.destination?.route != null
            WelcomePageScreen(
                viewModel = authViewModel,
                onNavigateToHome = { 
                    navController.navigateToMain(navOptions {
                        // Popping Destination.WelcomePage.route inclusively removes the graph
                        // entry too, which also clears the shared AuthViewModel it owns.
                        popUpTo(Destination.WelcomePage.route) { inclusive = true }
                    }) 
                },
                onNavigateToLogin = { navController.navigate(WelcomeDestination.LoginPage.route) },
                onNavigateToSignUp = { navController.navigate(WelcomeDestination.SignupPage.route) },
                onNavigateToUserName = { navController.navigateToUserName(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onNavigateToLocationPermission = { navController.navigateToLocationPermission(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onNavigateToConsents = { navController.navigateToConsents(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onBackClicked = { navController.navigateUp() },
                showTopNavigationBar = canNavigateUp
            )
        }

        // The login screen shares the graph-scoped AuthViewModel and also offers a forgot-password
        // path that stays inside this graph.
        composable(WelcomeDestination.LoginPage.route) { backStackEntry ->
            val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(Destination.WelcomePage.route) }
            val authViewModel = hiltViewModel<AuthViewModel>(parentEntry)
            val previousBackStackEntry = navController.previousBackStackEntry
            // Same rule as on the welcome page: the top bar is shown only when some destination
            // sits below the login screen.
            val canNavigateUp = previousBackStackEntry?.destination?.route != null
            LoginPageScreen(
                viewModel = authViewModel,
                onNavigateToHome = { 
                    navController.navigateToMain(navOptions { 
                        popUpTo(Destination.WelcomePage.route) { inclusive = true } 
                    }) 
                },
                onNavigateToForgotPasswordSuccess = { navController.navigate(WelcomeDestination.ForgotPasswordSuccessPage.route) },
                onNavigateToUserName = { navController.navigateToUserName(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onNavigateToLocationPermission = { navController.navigateToLocationPermission(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onNavigateToConsents = { navController.navigateToConsents(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onBackClicked = { navController.navigateUp() },
                showTopNavigationBar = canNavigateUp
            )
        }

        // The sign-up screen's terms and privacy links push legal destinations on top without
        // popping anything, so coming back returns here with the shared view model state intact.
        composable(WelcomeDestination.SignupPage.route) { backStackEntry ->
            val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(Destination.WelcomePage.route) }
            val authViewModel = hiltViewModel<AuthViewModel>(parentEntry)
            val previousBackStackEntry = navController.previousBackStackEntry
            val canNavigateUp = previousBackStackEntry?.destination?.route != null
            SignUpPageScreen(
                viewModel = authViewModel,
                onNavigateToHome = { 
                    navController.navigateToMain(navOptions { 
                        popUpTo(Destination.WelcomePage.route) { inclusive = true } 
                    }) 
                },
                onNavigateToUserName = { navController.navigateToUserName(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onNavigateToLocationPermission = { navController.navigateToLocationPermission(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onNavigateToConsents = { navController.navigateToConsents(navOptions { popUpTo(Destination.WelcomePage.route) { inclusive = true } }) },
                onBackClicked = { navController.navigateUp() },
                onTermsAndConditionsClicked = { navController.navigate(LegalNavigation.TermsAndConditionsPage.route) },
                onPrivacyTermsClicked = { navController.navigate(LegalNavigation.PrivacyPolicyPage.route) },
                showTopNavigationBar = canNavigateUp
            )
        }

        // This screen takes no view model, and both of its buttons call navigateUp, so it always
        // returns to the screen that pushed it, which in this graph is the login page.
        composable(WelcomeDestination.ForgotPasswordSuccessPage.route) {
            ForgotPasswordSuccessScreen(
                onBackClicked = { navController.navigateUp() },
                onContinueClicked = { navController.navigateUp() }
            )
        }

    }
}

/**
 * Navigating to the graph route lands on its start destination, the welcome page; with null
 * navOptions the graph is pushed onto the current stack with default behavior, so callers pass
 * popUpTo options when earlier screens must be cleared.
 */
fun NavHostController.navigateToWelcome(navOptions: NavOptions?) {
    navigate(Destination.WelcomePage.route, navOptions)
}
