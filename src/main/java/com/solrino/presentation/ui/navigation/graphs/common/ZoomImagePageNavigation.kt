/*
 * Provides a full-screen image viewer: a route that takes the image url, a call that builds the
 * link, and the page itself. The page loads the url with Coil into an image that zooms, with a
 * close button laid over it.
 */
package com.solrino.presentation.ui.navigation.graphs.common

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import coil.compose.AsyncImage
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

fun NavGraphBuilder.addZoomImagePageRoute(
    onAction: (GlobalAction) -> Unit,
) {
    // The url argument is read as a string, and a missing one becomes an empty string.
    composable(route = "zoom_image_page?url={url}") { backStackEntry ->
        ZoomImagePage(
            url = backStackEntry.arguments?.getString("url").orEmpty(),
            onAction = onAction,
        )
    }
}

fun NavController.navigateToZoomImagePage(
    url: String,
    navOptions: NavOptions? = null,
) {
    // Encoding keeps the image url's own '/', '?' and '&' inside the single url value.
    navigate("zoom_image_page?url=${Uri.encode(url)}", navOptions)
}

/**
 * The image fills the page and zooms with pinch and double tap; the close action goes back.
 */
@Composable
private fun ZoomImagePage(
    url: String,
    onAction: (GlobalAction) -> Unit,
) {
    // Box draws later children above earlier ones, so the top bar lies over the image. TopStart
    // pins the bar to the top-left corner.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The zoom state is remembered, so the zoom level survives recomposition. Because the
        // image fills the page, gestures work anywhere on it.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .zoomable(rememberZoomState()),
        )
        // The close button sends GoBackAction through onAction, since this page holds no
        // NavController.
        TopBarView(
            navigation = {
                TopBarActionView(
                    icon = painterResource(R.drawable.ic_close),
                    onClick = { onAction(GoBackAction) }
                )
            }
        )
    }
}
