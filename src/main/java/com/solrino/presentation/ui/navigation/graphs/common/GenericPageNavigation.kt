package com.solrino.presentation.ui.navigation.graphs.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.genericpage.GenericPageScreen

/**
 * Each tab graph adds its own copy, so the route starts with the tab's route ([currentRoute]) and a
 * page opens inside the tab it was opened from. GenericPageViewModel reads the "pageId" argument.
 */
fun NavGraphBuilder.addGenericPageRoute(
    currentRoute: String,
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = "${currentRoute}_generic_page?pageId={pageId}") {
        GenericPageScreen(onAction = onAction)
    }
}

/**
 * [topRoute] must be the route of a tab graph that added [addGenericPageRoute].
 */
fun NavController.navigateToGenericPage(
    topRoute: String,
    id: String,
    navOptions: NavOptions? = null,
) {
    navigate("${topRoute}_generic_page?pageId=${Uri.encode(id)}", navOptions)
}
