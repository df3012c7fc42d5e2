/*
 * Shows a full-screen error page whose title and message come from a view model, with a back
 * button in the top bar. CustomErrorPage reads the view model's screen state and passes the text
 * down to CustomErrorPageContent, which lays out the top bar and CustomErrorView. A back tap goes
 * to the view model rather than straight to navigation. Navigation happens only when the view
 * model's action stream emits GoBackAction, which CustomErrorPage collects and turns into a
 * navigateBack call.
 */
package com.solrino.presentation.ui.features.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarActionView
import com.solrino.presentation.ui.designsystem.view.topbar.TopBarView
import com.solrino.presentation.viewmodel.CustomErrorPageAction
import com.solrino.presentation.viewmodel.CustomErrorPageViewModel
import app.compose.theme.AppUiUtils

/**
 * Stateless layout, so it can be previewed or reused with plain strings and a callback.
 */
@Composable
private fun CustomErrorPageContent(
    onBackClicked: () -> Unit,
    title: String,
    message: String,
    modifier: Modifier = Modifier
) {
    // The Box stacks its children, so the error view is drawn after the top bar and fills the
    // whole page area. Its centering is measured against the full page, not the space below the
    // bar.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The arrow is wrapped in a Box so that mirrorIfRtl applies to the icon alone.
        TopBarView(
            navigation = {
                Box(modifier = Modifier.mirrorIfRtl()) {
                    TopBarActionView(
                        painterResource(R.drawable.ic_arrow_back),
                        onClick = onBackClicked
                    )
                }
            }
        )
        CustomErrorView(title = title, message = message)
    }
}

/**
 * Public so the same illustration, title and message block can be shown inside other screens
 * without the top bar.
 */
@Composable
fun CustomErrorView(title: String, message: String) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = BiasAlignment(
            horizontalBias = 0.0f, // Center horizontally
            verticalBias = -0.5f // Shift up (negative value moves up)
        )
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillWidth scales the illustration to the column width, and its height follows from
            // the image's aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.illustration_error),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )

            // The large gap separates the illustration from the text, and the 4dp gap below keeps
            // the title and message together as one block.
            Spacer(modifier = Modifier.height(64.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                text = title,
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                text = message,
                color = AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodySmall,
                textAlign = TextAlign.Center

            )
        }
    }
}

/**
 * The view model is supplied by Hilt by default, and callers can pass their own instance.
 */
@Composable
fun CustomErrorPage(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: CustomErrorPageViewModel = hiltViewModel()
) {
    // Reading state.value during composition makes the page recompose whenever screenState emits
    // new text.
    val state = model.screenState.collectAsState()

    // The constant key starts collection once when the page enters composition and cancels it when
    // the page leaves. A later recomposition with a different navigateBack lambda does not restart
    // collection, so the lambda captured here stays in use.
    LaunchedEffect(true) {
        model.screenAction.collect {
            when (it) {
                CustomErrorPageAction.GoBackAction -> navigateBack()
            }
        }
    }
    // The back click is routed to the view model and not to navigateBack directly, so navigation
    // comes only from the collected action.
    CustomErrorPageContent(
        modifier = modifier,
        onBackClicked = model::onBackClicked,
        title = state.value.title,
        message = state.value.message
    )
}
