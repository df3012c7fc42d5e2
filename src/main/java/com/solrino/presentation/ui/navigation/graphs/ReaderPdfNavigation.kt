/*
 * Registers the PDF reader destination and builds the link that opens it for a given url.
 */
package com.solrino.presentation.ui.navigation.graphs

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.ui.features.readerpdf.ReaderPdfPageScreen
import com.solrino.presentation.ui.navigation.Destination

/**
 * ReaderPdfViewModel reads the "pdf_uri" argument.
 */
fun NavGraphBuilder.addReaderPdfGraph(
    onAction: (GlobalAction) -> Unit,
) {
    composable(route = Destination.ReaderPdfPage.route) {
        ReaderPdfPageScreen(onAction = onAction)
    }
}

fun NavController.navigateToReaderPdf(
    url: String,
    navOptions: NavOptions? = null,
) {
    // This link is written by hand, not built from Destination.ReaderPdfPage.route, so the two
    // must agree on the path and on the pdf_uri name.
    navigate("pdf_reader?pdf_uri=${Uri.encode(url)}", navOptions)
}
