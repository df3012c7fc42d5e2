/*
 * Pairs a graph registration with its navigator: addExploreMapPageRoute binds the literal
 * "explore_map_route" to ExploreMapScreen and forwards the global action callback, and
 * navigateToExploreMapPage navigates to that same string.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.explorepage.map.ExploreMapScreen

fun NavGraphBuilder.addExploreMapPageRoute(
    onAction: (GlobalAction) -> Unit,
) {
    composable(
        route = "explore_map_route",
    ) {
        ExploreMapScreen(
            onAction = onAction,
        )
    }
}

fun NavController.navigateToExploreMapPage(
    navOptions: NavOptions? = null,
) {
    // This literal must stay identical to the one registered above, or navigate throws because the
    // route is unknown.
    navigate("explore_map_route", navOptions)
}
