/*
 * Registers the bespoke tour creator route and builds the link that opens it. The screen receives
 * the experience id straight from the back stack entry's arguments.
 */
package com.solrino.presentation.ui.navigation.graphs

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.bespoketour.screen.BespokeTourScreen

fun NavGraphBuilder.addBespokeTourCreatorGraph(
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = "bespoke_tour_creator_route_start?experienceId={experienceId}") { backStackEntry ->
        // A missing experienceId reaches the screen as an empty string.
        BespokeTourScreen(
            experienceId = backStackEntry.arguments?.getString("experienceId") ?: "",
            onAction = onAction
        )
    }
}

fun NavController.navigateToBespokeTourCreatorPage(
    experienceId: String,
    navOptions: NavOptions? = null,
) {
    // The id is encoded, so characters such as '&' or '?' stay inside the single experienceId
    // value.
    navigate("bespoke_tour_creator_route_start?experienceId=${Uri.encode(experienceId)}", navOptions)
}
