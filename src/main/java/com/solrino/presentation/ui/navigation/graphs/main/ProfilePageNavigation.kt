/*
 * Builds the navigation graph for the profile area as nested graphs: addProfilePageNavigation
 * registers its own pages, then nests the legal and settings graphs built by the other two
 * functions. All three share one controller, so a screen's callbacks push routes onto the same
 * back stack, and each back button calls navigateUp to return to the previous entry. Only
 * ProfileMainScreen and IBeaconsSettingsScreen get the caller's onAction for app-wide actions; the
 * other screens receive only navigation callbacks.
 */
package com.solrino.presentation.ui.navigation.graphs.main

import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.offline.enter.EnterVenueTakeoverScreen
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.AccessibilityScreen
import com.solrino.presentation.ui.features.profilepage.screens.accessibility.FontSizeScreen
import com.solrino.presentation.ui.features.profilepage.screens.edit.EditProfileScreen
import com.solrino.presentation.ui.features.profilepage.screens.legal.LegalScreen
import com.solrino.presentation.ui.features.profilepage.screens.legal.PrivacyPolicyScreen
import com.solrino.presentation.ui.features.profilepage.screens.legal.TermsAndConditionsScreen
import com.solrino.presentation.ui.features.profilepage.screens.main.ProfileMainScreen
import com.solrino.presentation.ui.features.profilepage.screens.settings.IBeaconsSettingsScreen
import com.solrino.presentation.ui.features.profilepage.screens.settings.LanguageScreen
import com.solrino.presentation.ui.features.profilepage.screens.settings.SettingsScreen
import com.solrino.presentation.ui.features.profilepage.screens.support.SupportScreen
import com.solrino.presentation.ui.navigation.graphs.MainDestination
import com.solrino.presentation.ui.navigation.graphs.addCommonNavigationPages
import com.solrino.presentation.ui.navigation.graphs.main.LegalNavigation.EnterVenueTakeoverPage
import com.solrino.presentation.ui.navigation.graphs.main.LegalNavigation.LegalMainPage
import com.solrino.presentation.ui.navigation.graphs.main.LegalNavigation.PrivacyPolicyPage
import com.solrino.presentation.ui.navigation.graphs.main.LegalNavigation.TermsAndConditionsPage
import com.solrino.presentation.ui.navigation.graphs.main.ProfileNavigation.EditProfilePage
import com.solrino.presentation.ui.navigation.graphs.main.ProfileNavigation.ProfileMainPage
import com.solrino.presentation.ui.navigation.graphs.main.ProfileNavigation.SettingsPage
import com.solrino.presentation.ui.navigation.graphs.main.ProfileNavigation.SupportPage
import com.solrino.presentation.ui.navigation.graphs.main.SettingsNavigation.AccessibilityPage
import com.solrino.presentation.ui.navigation.graphs.main.SettingsNavigation.FontSizePage
import com.solrino.presentation.ui.navigation.graphs.main.SettingsNavigation.IBeaconsSettingsPage
import com.solrino.presentation.ui.navigation.graphs.main.SettingsNavigation.LanguagePage
import com.solrino.presentation.ui.navigation.graphs.main.SettingsNavigation.SettingsMainPage
import com.solrino.presentation.util.restart

/**
 * Registers the legal subgraph under ProfileNavigation.LegalPage.route, so navigating to that
 * route opens LegalMainPage as its start destination.
 */
fun NavGraphBuilder.addLegalGraph(navController: NavController) {

    navigation(
        startDestination = LegalMainPage.route,
        route = ProfileNavigation.LegalPage.route
    ) {
        // The legal list is the hub of this subgraph: each of its three forward callbacks pushes
        // one sibling route, and back leaves the subgraph.
        composable(LegalMainPage.route) {
            LegalScreen(
                onBackClicked = { navController.navigateUp() },
                onPrivacyPolicyClicked = { navController.navigate(PrivacyPolicyPage.route) },
                onTermsAndConditionsClicked = { navController.navigate(TermsAndConditionsPage.route) },
                navigateToVenueTakeOver = { navController.navigate(EnterVenueTakeoverPage.route) }
            )
        }
        composable(PrivacyPolicyPage.route) {
            PrivacyPolicyScreen(onBackClicked = { navController.navigateUp() })
        }
        composable(TermsAndConditionsPage.route) {
            TermsAndConditionsScreen(onBackClicked = { navController.navigateUp() })
        }
        // Opening this page pushes it above the legal list, so its back button returns there.
        composable(EnterVenueTakeoverPage.route) {
            // The context is read here, in the composable scope, because CompositionLocals can
            // only be read during composition, and the onRestartApp lambda runs later from a
            // click.
            val context = LocalContext.current
            EnterVenueTakeoverScreen(
                onBackClicked = { navController.navigateUp() },
                onRestartApp = { context.restart() }
            )
        }
    }
}

/**
 * The caller may choose startDestination so the profile graph opens on another of its routes
 * instead of the main profile page.
 */
fun NavGraphBuilder.addProfilePageNavigation(
    navController: NavHostController,
    onAction: (GlobalAction) -> Unit,
    startDestination: String = ProfileMainPage.route
) {
    // The same route names this graph and is given to addCommonNavigationPages, which ties those
    // shared pages to the profile graph.
    val destination = MainDestination.ProfilePage
    navigation(
        startDestination = startDestination,
        route = destination.route
    ) {
        // Edit profile is the only page this screen opens through the controller here; anything
        // else it triggers goes through onAction.
        composable(ProfileMainPage.route) {
            ProfileMainScreen(
                onEditProfileClicked = {
                    navController.navigate(EditProfilePage.route)
                },
                onAction = onAction,
            )
        }

        // Support only offers a back callback; no callback in this file navigates to SupportPage.
        composable(SupportPage.route) {
            SupportScreen(
                onBackClicked = {
                    navController.navigateUp()
                }
            )
        }

        composable(EditProfilePage.route) {
            EditProfileScreen(
                onBackClicked = {
                    navController.navigateUp()
                }
            )
        }

        // The legal and settings subgraphs are nested inside this graph, so their routes are only
        // reachable while this graph is part of the host.
        addLegalGraph(navController)
        // onAction is passed on so the iBeacons settings page can raise the same app-wide actions
        // as the profile main page.
        addSettingsGraph(navController, onAction)
        addCommonNavigationPages(destination.route, onAction)
    }
}

/**
 * Registers settings as a nested graph whose route is SettingsPage.route; navigating to that route
 * shows SettingsMainPage first.
 */
fun NavGraphBuilder.addSettingsGraph(
    navController: NavController,
    onAction: (GlobalAction) -> Unit,
) {
    navigation(
        route = SettingsPage.route,
        startDestination = SettingsMainPage.route,
    ) {
        composable(SettingsMainPage.route) {
            SettingsScreen(
                onBackClicked = { navController.navigateUp() },
                // The settings screen shows no notifications item, so this is never called.
                onNotificationClicked = {},
                onAccessibilityClicked = { navController.navigate(AccessibilityPage.route) },
                onLanguageClicked = { navController.navigate(LanguagePage.route) }
            )
        }

        composable(AccessibilityPage.route) {
            AccessibilityScreen(
                onBackClicked = {
                    navController.navigateUp()
                }
            )
        }

        // No callback in this file navigates to FontSizePage.
        composable(FontSizePage.route) {
            FontSizeScreen(
                onBackClicked = {
                    navController.navigateUp()
                }
            )
        }

        composable(LanguagePage.route) {
            LanguageScreen(
                onBackClicked = {
                    navController.navigateUp()
                }
            )
        }

        // This page gets no back callback, only onAction, unlike the other settings pages, and no
        // callback in this file navigates to it.
        composable(IBeaconsSettingsPage.route) {
            IBeaconsSettingsScreen(
                onAction = onAction
            )
        }
    }
}
