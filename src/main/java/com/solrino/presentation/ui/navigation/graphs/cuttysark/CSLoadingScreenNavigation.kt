/*
 * Registers the loading-page destination and navigates to it, both keyed on one route string so
 * the graph entry and the navigate call stay in step.
 */
package com.solrino.presentation.ui.navigation.graphs.cuttysark

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.beacons.cuttysark.CSLoadingScreen

const val CS_ASMR_ROUTE_LOADING_PAGE = "cs_asmr_route_loading"

@Suppress("FunctionNaming")
fun NavGraphBuilder.addCSAsmrLoadingPageGraph(onAction: (GlobalAction) -> Unit) {
    composable(CS_ASMR_ROUTE_LOADING_PAGE) {
        CSLoadingScreen(onAction = onAction)
    }
}

/**
 * Works only after addCSAsmrLoadingPageGraph has added the route; null options keep the default
 * navigation behaviour.
 */
fun NavController.navigateToCSAsmrLoadingPage(navOptions: NavOptions? = null) {
    this.navigate(CS_ASMR_ROUTE_LOADING_PAGE, navOptions)
}
