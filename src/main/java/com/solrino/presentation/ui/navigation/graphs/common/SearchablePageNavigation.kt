package com.solrino.presentation.ui.navigation.graphs.common

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.searchablepage.SearchablePageScreen

/**
 * Each tab graph adds its own copy, so the route starts with the tab's route ([currentRoute]).
 * SearchablePageViewModel reads the query as the "pageId" argument.
 */
fun NavGraphBuilder.addSearchablePageRoute(
    currentRoute: String,
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = "${currentRoute}_searchable_page?pageId={pageId}") {
        SearchablePageScreen(onAction = onAction)
    }
}

/**
 * The query (a page id, or "explore/<dataType>") is passed encoded as the "pageId" argument, so a
 * query with slashes still matches the route.
 */
fun NavController.navigateToSearchablePage(
    topRoute: String,
    query: String,
    navOptions: NavOptions? = null,
) {
    navigate("${topRoute}_searchable_page?pageId=${Uri.encode(query)}", navOptions)
}
