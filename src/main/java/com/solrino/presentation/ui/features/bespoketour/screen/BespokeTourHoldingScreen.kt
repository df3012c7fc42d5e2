/*
 * Draws a waiting screen with a centred title, subtitle and indeterminate spinner near the top,
 * plus an icon pinned to the bottom edge. Both columns sit in one Box, so the bottom icon overlays
 * the top content instead of following it in the flow. The caller's onPageDisplayed callback runs
 * after the screen first enters composition.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

import app.compose.theme.AppUiUtils.addVerticalSpacer
import app.compose.theme.AppUiUtils.getNeutralTextColor

@Composable
fun BespokeTourHoldingScreenView(
    modifier: Modifier,
    onPageDisplayed: () -> Unit,
) {
    // The caller's modifier comes first, so its constraints apply before the system bar insets and
    // the full-size fill.
    Box(
        modifier = modifier
            .systemBarsPadding()
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // This column fills the whole Box and takes the page side margins from the composition
        // local, so the text wraps within those margins.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxSize()
                .padding(
                    horizontal = LocalPageContainerComponentSizes.current.sideMargins,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The first gap pushes the title down from the top edge; the smaller gaps below keep
            // the title, subtitle and spinner grouped together.
            addVerticalSpacer(162f, Modifier)
            Text(
                text = getTranslation(key = "bespoketour.screen.creating.title"),
                modifier = Modifier
                    .fillMaxWidth(),
                color = getNeutralTextColor(LocalSolrinoColors.current),
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.headline6,
            )
            addVerticalSpacer(4f, Modifier)
            Text(
                text = getTranslation(key = "bespoketour.screen.creating.subtitle"),
                modifier = Modifier
                    .fillMaxWidth(),
                color = getNeutralTextColor(LocalSolrinoColors.current),
                textAlign = TextAlign.Center,
                style = LocalSolrinoTypography.current.bodySmall,
            )
            addVerticalSpacer(12f, Modifier)
            // With no progress value given, the indicator spins indefinitely until this screen
            // leaves composition.
            CircularProgressIndicator()
        }
        // This column only wraps its content, so BottomCenter centres the icon horizontally along
        // the bottom edge.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Icon(
                painter = painterResource(
                    id = R.drawable.solrino_onboarding_icon
                ),
                contentDescription = "",
                tint = getNeutralTextColor(LocalSolrinoColors.current),
            )

            // The fixed 16.dp spacer lifts the icon off the bottom edge, which is already inset by
            // the system bar padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // Notifies once when the screen enters composition
    LaunchedEffect(key1 = Unit, block = {
        onPageDisplayed()
    })
}
