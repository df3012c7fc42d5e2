/*
 * Shows the shop site in a WebView while the device is online, and a generic error page while it
 * is offline. Connectivity comes from the view model's StateFlow, which is collected as Compose
 * state, so every change recomposes the screen and swaps between the two branches.
 */
package com.solrino.presentation.ui.features.shoppage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.viewmodel.NetworkConnectivityViewModel

@Composable
fun ShopPageScreen(
    shopUrl: String? = null,
    viewModel: NetworkConnectivityViewModel = hiltViewModel(),
) {
    // A null shopUrl falls back to a fixed default address. The state is remembered before the
    // branch, so it persists while the screen moves between online and offline.
    val loadingState: WebViewState = rememberWebViewState(url = shopUrl ?: "https://shop.example/")
    val isNetworkAvailable by viewModel.isNetworkAvailable.collectAsState()

    // Going offline removes the WebView from composition, and coming back online creates a new one
    // from the same remembered state.
    if (isNetworkAvailable) {
        Box(
            modifier =
                Modifier
                    .statusBarsPadding()
                    .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // onCreated runs once per created WebView view, so JavaScript is switched on before
            // the page loads.
            WebView(
                state = loadingState,
                modifier = Modifier.fillMaxSize(),
                onCreated = { webView ->
                    webView.settings.javaScriptEnabled = true
                },
            )
        }
    } else {
        // The error page gets the same view model instance that drives this screen's connectivity
        // check.
        GenericErrorPage(viewModel = viewModel)
    }
}
