/*
 * Draws a full-width top bar that stacks a 32dp back icon on the left edge and a stepped progress
 * bar in the centre. The progress bar shows the current step out of the last step. The icon's tint
 * comes from the current Solrino theme colors, and tapping the icon runs the caller's back
 * handler.
 */
package com.solrino.presentation.ui.features.bespoketour

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

@Composable
fun BespokeTourScreenTopBar(
    modifier: Modifier,
    progressBarCurrentState: Int,
    progressLastState: Int,
    onBackClicked: () -> Unit,
    leftIcon: Int
) {
    Box(modifier = modifier.fillMaxWidth()) {
        // leftIcon is a drawable resource id that painterResource loads.
        Icon(
            painterResource(leftIcon),
            "",
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.CenterStart)
                .clickable {
                    // Only the 32dp icon area responds to taps, because the clickable modifier is
                    // placed on the icon and not on the Box.
                    onBackClicked()
                },
            tint = CommonHelpers.getIconColor(LocalSolrinoColors.current)
        )

        Spacer(modifier = Modifier.width(24.dp))

        // Box places each child on its own, so the bar is centred on the full width of the top bar
        // whatever the icon's size.
        SeparatedStepsProgressBar(
            Modifier.align(Alignment.Center),
            progressBarCurrentState,
            progressLastState
        )
    }
}
