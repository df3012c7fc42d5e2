/*
 * Registers the custom error page route and the call that opens it with a title and a message.
 */
package com.solrino.presentation.ui.navigation.graphs

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.ui.features.error.CustomErrorPage

/**
 * CustomErrorPageViewModel reads the "title" and "message" arguments.
 */
fun NavGraphBuilder.addCustomErrorPageGraph(
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = "custom_error_page?title={title}&message={message}") {
        // Back goes out through onAction as GoBackAction, so this graph needs no NavController.
        CustomErrorPage(navigateBack = { onAction(GoBackAction) })
    }
}

fun NavController.navigateToCustomErrorPage(
    title: String,
    description: String,
    navOptions: NavOptions? = null,
) {
    // The description travels under the name "message", the name the route declares. Both values
    // are encoded so spaces or '&' cannot split the query.
    navigate("custom_error_page?title=${Uri.encode(title)}&message=${Uri.encode(description)}", navOptions)
}
