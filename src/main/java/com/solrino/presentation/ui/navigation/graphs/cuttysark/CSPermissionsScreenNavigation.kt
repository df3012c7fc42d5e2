/*
 * Adds the permissions screen to a graph and a NavController helper to open it, keyed by one
 * shared literal route.
 */
package com.solrino.presentation.ui.navigation.graphs.cuttysark

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.beacons.cuttysark.CSPermissionsScreen

fun NavGraphBuilder.addCSAsmrPermissionsPageGraph(
    onAction: (GlobalAction) -> Unit,
){
    composable("cs_asmr_route_permissions"){
        CSPermissionsScreen(
            onAction = onAction
        )
    }
}

fun NavController.navigateToCSAsmrPermissionsPage(navOptions: NavOptions? = null) {
    // If this string drifts from the one registered above, navigate finds no destination and fails
    // at runtime.
    this.navigate("cs_asmr_route_permissions", navOptions)
}
