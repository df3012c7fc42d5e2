/*
 * Registers a nested navigation graph for the scan section under the scan destination's route. It
 * holds the scan screen, its help screen and the shared common pages. Each screen gets callbacks
 * that move the given controller back or forward. App-wide actions go to the onAction passed in.
 */
package com.solrino.presentation.ui.navigation.graphs.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.scanpage.ScanPageScreen
import com.solrino.presentation.ui.features.scanpage.help.ScanHelpPageScreen
import com.solrino.presentation.ui.navigation.graphs.MainDestination
import com.solrino.presentation.ui.navigation.graphs.addCommonNavigationPages

fun NavGraphBuilder.addScanPageNavigation(
    navController: NavHostController,
    onAction: (GlobalAction) -> Unit,
    startDestination: String = ScanNavigation.ScanMainPage.route
){
    val parentRoute = MainDestination.ScanPage.route
    // Opening the parent route shows startDestination, which is the scan main page unless the
    // caller passes another route.
    navigation(
        startDestination = startDestination,
        route = parentRoute
    ) {
        composable(route = ScanNavigation.ScanMainPage.route) {
            ScanPageScreen(
                navigateBack = { navController.navigateUp() },
                navigateToHelpPage = { navController.navigate(ScanNavigation.ScanHelpPage.route) },
                onAction = onAction
            )
        }
        composable(
            route = ScanNavigation.ScanHelpPage.route,
        ) {
            ScanHelpPageScreen(
                onBackClicked = { navController.navigateUp() },
            )
        }

        // COMMON NAVIGATION PAGES
        addCommonNavigationPages(
            currentRoute = MainDestination.ScanPage.route,
            onAction = onAction
        )
    }
}
