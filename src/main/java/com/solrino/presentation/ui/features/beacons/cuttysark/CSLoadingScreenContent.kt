/*
 * Shows a loading screen over a portrait background video, with a back button at the top left and
 * a message plus progress indicator at the bottom. The incoming progress value is eased over one
 * second before it is shown. Once the eased value reaches 1, the bar gives way to an indeterminate
 * spinner. A back tap is reported through onAction as GoBackAction.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers
import app.compose.theme.AppUiUtils
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

@Composable
fun CSLoadingPageContent(
    title: String,
    backgroundVideo: String,
    backgroundVideoPlaceholder: String,
    loadingState: Float,
    onAction: (action: GlobalAction) -> Unit,
) {
    // Each new loadingState restarts the tween from the current animated value, so a jump from 0.2
    // to 0.6 glides over 1000 ms instead of snapping.
    val animatedProgress by animateFloatAsState(
        targetValue = loadingState,
        animationSpec = tween(durationMillis = 1000)
    )

    // The video is emitted before the Column, so where the caller stacks children the controls
    // draw above it.
    CSPortraitVideoPlayer(backgroundVideo, backgroundVideoPlaceholder)

    Column(
        modifier = Modifier.padding(
            start = 16.dp, top = 48.dp, end = 16.dp
        ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The padding comes before background and clickable, so the tinted square and its tap area
        // sit 8dp inside the icon's outer bounds, and that margin does not respond to taps.
        Icon(painter = painterResource(id = R.drawable.ic_chevron_left),
            contentDescription = "",
            modifier = Modifier
                .padding(8.dp)
                .background(
                    color = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable {
                    onAction(GoBackAction)
                },
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )

        // fillMaxSize takes the space left below the back icon, and Bottom arrangement pushes the
        // message and indicator to the lower edge.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fall back to a default hint when the title has no translation
            val msg = if (title.contains("Missing translation")) {
                "Continue exploring the ship, as soon as you enter an area the audio will start playing."
            } else {
                title
            }
            Text(
                text = msg,
                color = AppUiUtils
                    .getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyLarge,
                textAlign = TextAlign.Center,
            )
            AppUiUtils.addVerticalSpacer(16f, Modifier)
            // The check uses the eased value, not loadingState, so the bar stays up until the
            // animation lands. If loadingState becomes 1.0, the bar keeps filling for up to a
            // second and only then switches to the spinner.
            if (animatedProgress < 1f) {
                // The progress is passed as a lambda, so each animation frame is read when the bar
                // draws.
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = CommonHelpers.clipRoundedCorners(8f, Modifier.fillMaxWidth()),
                    color = LocalSolrinoColors.current.extendedPalette.david,
                    trackColor = LocalSolrinoColors.current.extendedPalette.grey
                )
            } else {
                CircularProgressIndicator(
                    color = LocalSolrinoColors.current.extendedPalette.david,
                )
            }
            // This spacer keeps the indicator 48dp above the bottom edge, matching the 48dp top
            // padding.
            Spacer(Modifier.height(48.dp))
        }
    }
}
