/*
 * Builds the explore tab as a nested graph whose own route comes from MainDestination, holding the
 * explore screen plus the shared common pages.
 */
package com.solrino.presentation.ui.navigation.graphs.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.explorepage.ExplorePageScreen
import com.solrino.presentation.ui.navigation.graphs.MainDestination
import com.solrino.presentation.ui.navigation.graphs.addCommonNavigationPages

fun NavGraphBuilder.addExplorePageNavigation(
    onAction: (GlobalAction) -> Unit,
    startDestination: String = "explore_page_route",
) {
    // A non-default startDestination must name a route declared inside this block, or the graph
    // has no valid start.
    navigation(startDestination, MainDestination.ExplorePage.route) {
        composable(route = "explore_page_route") {
            ExplorePageScreen(
                onAction = onAction
            )
        }
        addCommonNavigationPages(MainDestination.ExplorePage.route, onAction)
    }
}
