/*
 * Registers a full-screen error destination at the fixed route "error_page_route" showing
 * GenericErrorPage with a back button. Both going back and retrying send GoBackAction to the
 * global action callback, so each simply leaves the page.
 */
package com.solrino.presentation.ui.navigation.graphs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage

/**
 * [onAction] - the global action callback
 */
fun NavGraphBuilder.addErrorPageRoute(
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = "error_page_route") {
        GenericErrorPage(
            showBackButton = true,
            onGoBack = { onAction(GoBackAction) },
            onRetry = { onAction(GoBackAction) },
        )
    }
}
