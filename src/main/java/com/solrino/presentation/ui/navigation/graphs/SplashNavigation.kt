/*
 * Registers the splash screen at Destination.SplashPage.route and passes the caller's three
 * navigation callbacks straight through, so the caller decides every route the splash can lead to.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.solrino.presentation.ui.features.onboarding.splash.SplashPageScreen
import com.solrino.presentation.ui.navigation.Destination

fun NavGraphBuilder.addSplashGraph(
    onNavigateToHome: () -> Unit,
    onNavigateToWelcome: () -> Unit,
    onNavigateToWalkThrough: () -> Unit,
) {
    composable(route = Destination.SplashPage.route) {
        SplashPageScreen(
            onNavigateToHome = onNavigateToHome,
            onNavigateToWelcome = onNavigateToWelcome,
            onNavigateToWalkThrough = onNavigateToWalkThrough
        )
    }
}
