/*
 * Registers the app's dialog destinations on a navigation graph and adds NavHostController helpers
 * that navigate to them by route. Each registration and helper takes its route from
 * MainDestination, so the two sides stay matched through those shared values. The AppViewModel
 * feeds the generic and rating dialogs, the VABeaconsViewModel feeds the beacons dialog, and every
 * destination with content sends user actions to the single onAction callback.
 */
package com.solrino.presentation.ui.navigation.graphs.common

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navDeepLink
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.cio.CIOEmailDialog
import com.solrino.presentation.ui.features.dialogs.GenericDialog
import com.solrino.presentation.ui.features.dialogs.NotEnoughSpaceDialog
import com.solrino.presentation.ui.features.dialogs.RatingDialog
import com.solrino.presentation.ui.features.dialogs.SaveYourFavoritesDialog
import com.solrino.presentation.ui.features.dialogs.VABeaconsDialog
import com.solrino.presentation.ui.features.profilepage.screens.settings.VABeaconsViewModel
import com.solrino.presentation.ui.navigation.graphs.MainDestination
import com.solrino.presentation.viewmodel.AppViewModel

fun NavGraphBuilder.addDialogsGraph(
    appViewModel: AppViewModel,
    vaBeaconsViewModel : VABeaconsViewModel,
    onAction: (GlobalAction) -> Unit
) {
    dialog(route = MainDestination.GenericDialog.route) {
        GenericDialog(model = appViewModel, onAction = onAction)
    }
    dialog(route = MainDestination.SaveYourFavoritesDialog.route) {
        SaveYourFavoritesDialog(onAction = onAction)
    }
    dialog(route = MainDestination.RatingDialog.route) {
        RatingDialog(onAction = onAction, viewModel = appViewModel)
    }
    // This destination is registered with composable rather than dialog, so it shows as a regular
    // screen instead of a dialog window. It can also be reached through the deep link pattern
    // below, not only by its route.
    composable(
        route = MainDestination.CIOEmailDialog.route,
        deepLinks = listOf(
            navDeepLink { uriPattern = "http://museum-guide.example/showEmailPrompt" }
        )
    ) {
        CIOEmailDialog(onAction = onAction)
    }
    dialog(route = MainDestination.NotEnoughSpaceDialog.route) {
        NotEnoughSpaceDialog(onAction = onAction)
    }
    dialog(route = MainDestination.VABeaconsDialog.route) {
        VABeaconsDialog(onAction = onAction, model = vaBeaconsViewModel)
    }
    // The failure dialog route shows no content
    dialog(route = MainDestination.FailureDialog.route) {
    }
}

/**
 * Each helper passes only its MainDestination route to navigate. addDialogsGraph must already have
 * registered that route on this controller's graph, or navigate throws because no destination
 * matches.
 */
fun NavHostController.navigateToGenericDialog(navOptions: NavOptions? = null) {
    this.navigate(MainDestination.GenericDialog.route, navOptions)
}

fun NavHostController.navigateToNotEnoughSpaceDialog(navOptions: NavOptions? = null) {
    this.navigate(MainDestination.NotEnoughSpaceDialog.route, navOptions)
}

fun NavHostController.navigateToRatingDialog(navOptions: NavOptions? = null) {
    this.navigate(MainDestination.RatingDialog.route, navOptions)
}

fun NavHostController.navigateToSaveYourFavoritesDialog(navOptions: NavOptions? = null) {
    this.navigate(MainDestination.SaveYourFavoritesDialog.route, navOptions)
}

fun NavHostController.navigateToVABeaconsDialog(navOptions: NavOptions? = null) {
    this.navigate(MainDestination.VABeaconsDialog.route, navOptions)
}
