/*
 * Shows a full-screen error page whose illustration, title and message depend on whether the
 * network is reported as available. GenericErrorPage reads that flag from
 * NetworkConnectivityViewModel, bundles it with the caller's options and callbacks into a
 * GenericErrorPageState, and hands it to the private GenericErrorPageContent, which only renders.
 * A back arrow appears only when showBackButton is true, and a retry button only when onRetry is
 * non-null, so callers control both through arguments alone.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.NetworkConnectivityViewModel

/**
 * Leaving onRetry null removes the retry button and its spacing entirely, and onGoBack is only
 * reachable when showBackButton is true, because the arrow that calls it is not composed
 * otherwise.
 */
@Composable
fun GenericErrorPage(
    modifier: Modifier = Modifier,
    showBackButton: Boolean = false,
    viewModel: NetworkConnectivityViewModel = hiltViewModel(),
    onRetry: (() -> Unit)? = null,
    onGoBack: () -> Unit = {},
) {
    // collectAsState subscribes to the view model's network flag during composition, so each new
    // value rebuilds the state object and redraws the page, switching between the network and
    // generic variants while it is shown; the callbacks pass through unchanged.
    GenericErrorPageContent(
        modifier,
        state = GenericErrorPageState(
            backAllowed = showBackButton,
            isInternetAvailable = viewModel.isNetworkAvailable.collectAsState().value,
            onRetryClicked = onRetry,
            onBackClicked = onGoBack
        )
    )
}

@Composable
private fun GenericErrorPageContent(
    modifier: Modifier = Modifier,
    state: GenericErrorPageState,
) {
    // The outer column spans the whole page: the optional top bar sits at the top and the weighted
    // box below takes whatever height remains.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When backAllowed is false no top bar is composed at all, so the centred content below is
        // laid out against the full page height instead of the height under the bar.
        if (state.backAllowed) {
            TopBarView(
                navigation = {
                    Box(
                        modifier = Modifier
                            .mirrorIfRtl(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        TopBarActionView(
                            icon = painterResource(R.drawable.ic_arrow_back),
                            onClick = state.onBackClicked
                        )
                    }
                }
            )
        }
        // weight(1f) gives this box all the height left after the top bar, and Center places the
        // illustration and texts in the middle of that space rather than of the whole screen.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // With a network the generic illustration stretches to the full width and keeps
                // its aspect ratio through FillWidth; without one the offline illustration is
                // drawn at a fixed 136 dp square instead.
                if (state.isInternetAvailable) {
                    Image(
                        painter = painterResource(R.drawable.illustration_error),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.illustration_error_no_network),
                        contentDescription = null,
                        modifier = Modifier
                            .size(136.dp),
                    )
                }
                Spacer(modifier = Modifier.height(32.dp))
                // Title and message both choose their translation key from the same
                // isInternetAvailable flag, so the texts always match the illustration above them;
                // both use the page side margins as horizontal padding.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                            vertical = 0.dp
                        ),
                    text = getTranslation(key = if (state.isInternetAvailable) "generic.error.title" else "generic.error.network.title"),
                    style = LocalSolrinoTypography.current.bodyMedium,
                    textAlign = TextAlign.Center,
                    color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
                )

                Spacer(modifier = Modifier.height(4.dp))

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                            vertical = 0.dp
                        ),
                    text = getTranslation(
                        key = if (state.isInternetAvailable) "generic.error.message" else "generic.error.network.message"
                    ),
                    style = LocalSolrinoTypography.current.bodySmall,
                    textAlign = TextAlign.Center,
                    color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current)
                )
                // The 24 dp spacer sits inside the let, so with no retry callback neither the gap
                // nor the button is added and the message text ends the column.
                state.onRetryClicked?.let {
                    Spacer(modifier = Modifier.height(24.dp))
                    ButtonView(
                        type = ButtonTypeViewData.PRIMARY,
                        size = ComponentSizeTypeViewData.MEDIUM,
                        text = getTranslation(
                            "generic.error.buttonText"
                        ),
                        onClick = state.onRetryClicked
                    )
                }
            }
        }
    }
}
