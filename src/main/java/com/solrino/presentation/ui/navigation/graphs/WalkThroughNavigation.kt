/*
 * Registers the walkthrough page on the navigation graph and adds a helper to navigate there. The
 * two callbacks go unchanged to WalkThroughPageScreen, so the caller decides where welcome and
 * home lead.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.ui.features.onboarding.walkthrough.WalkThroughPageScreen
import com.solrino.presentation.ui.navigation.Destination

/**
 * Adds the walkthrough destination to the navigation graph
 */
fun NavGraphBuilder.addWalkThroughGraph(
    onNavigateToWelcome: () -> Unit,
    onNavigateToHome: () -> Unit
) {
    composable(route = Destination.WalkThroughPage.route) {
        WalkThroughPageScreen(
            onNavigateToWelcome = onNavigateToWelcome,
            onNavigateToHome = onNavigateToHome
        )
    }
}

/**
 * navOptions has no default here, so callers must pass it explicitly, even as null.
 */
fun NavHostController.navigateToWalkThrough(navOptions: NavOptions?) {
    navigate(Destination.WalkThroughPage.route, navOptions)
}
