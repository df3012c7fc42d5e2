/*
 * Registers the component testing screen under a fixed route and adds a helper that navigates to
 * that same route.
 */
package com.solrino.presentation.ui.navigation.graphs.common

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.testing.ComponentTestingScreen

fun NavGraphBuilder.addComponentTestingPageRoute(
    onAction: (GlobalAction) -> Unit
) {
    composable("component_testing_route") {
        ComponentTestingScreen(
            onAction = onAction
        )
    }
}

/**
 * The route literal must match the one registered above, and a null navOptions leaves the
 * library's default behaviour in place.
 */
fun NavController.navigateComponentTestingPage(navOptions: NavOptions? = null) {
    this.navigate("component_testing_route", navOptions)
}
