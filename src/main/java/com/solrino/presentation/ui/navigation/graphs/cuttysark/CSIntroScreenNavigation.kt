/*
 * Declares the intro screen as a graph destination and gives NavController a matching navigate
 * call; both sides hard-code one route string.
 */
package com.solrino.presentation.ui.navigation.graphs.cuttysark

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.beacons.cuttysark.CSIntroScreen

fun NavGraphBuilder.addCSAsmrGraph(
    onAction: (GlobalAction) -> Unit,
) {
    // Every GlobalAction the screen emits goes straight to the caller's onAction, untouched.
    composable(route = "cs_asmr_route_start"){
        CSIntroScreen(
            onAction = onAction
        )
    }
}

fun NavController.navigateToCSAsmrPage(navOptions: NavOptions? = null) {
    this.navigate("cs_asmr_route_start", navOptions)
}
