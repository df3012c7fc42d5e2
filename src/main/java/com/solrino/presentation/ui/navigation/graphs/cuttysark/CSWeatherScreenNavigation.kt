/*
 * Registers the weather player screen as a destination and pairs it with a NavController extension
 * that navigates there by the same route literal.
 */
package com.solrino.presentation.ui.navigation.graphs.cuttysark

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.beacons.cuttysark.CSWeatherPlayerScreen

fun NavGraphBuilder.addCSAsmrWeatherPageGraph(
    onAction: (GlobalAction) -> Unit,
){
    composable("cs_asmr_route_weather"){
        CSWeatherPlayerScreen(
            onAction = onAction
        )
    }
}

/**
 * Passing null navOptions keeps navigate's default back stack and animation behavior.
 */
fun NavController.navigateToCSAsmrWeatherPage(navOptions: NavOptions? = null) {
    this.navigate("cs_asmr_route_weather", navOptions)
}
