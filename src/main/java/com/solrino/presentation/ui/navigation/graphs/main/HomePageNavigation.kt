/*
 * Builds the home tab as a nested graph routed by MainDestination.HomePage, containing the home
 * screen and the common pages scoped to that graph.
 */
package com.solrino.presentation.ui.navigation.graphs.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.homepage.HomePageScreen
import com.solrino.presentation.ui.navigation.graphs.MainDestination
import com.solrino.presentation.ui.navigation.graphs.addCommonNavigationPages

fun NavGraphBuilder.addHomePageNavigation(
    onAction: (GlobalAction) -> Unit,
    startDestination: String = "home_page_route",
) {
    navigation(startDestination, MainDestination.HomePage.route) {
        composable(route = "home_page_route") {
            HomePageScreen(
                onAction = onAction
            )
        }
        // Called inside the nested block with this graph's route, so the common pages become
        // children of the home graph.
        addCommonNavigationPages(MainDestination.HomePage.route, onAction)
    }
}
