/*
 * Draws a full-width top bar with a back icon at the vertical center of the start edge and a
 * stepped progress bar centered across the whole width. It keeps no state, so the caller supplies
 * the icon, the click handler and the step counts.
 */
package com.solrino.presentation.ui.designsystem.page.topbar

import androidx.annotation.DrawableRes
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
import com.solrino.presentation.ui.features.bespoketour.SeparatedStepsProgressBar

@Composable
fun StepsProgressTopBar(
    modifier: Modifier,
    currentStep: Int,
    stepsAmount: Int,
    onBackClicked: () -> Unit,
    @DrawableRes leftIcon: Int,
) = Box(
    modifier = modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart,
) {
    // Only this 32dp icon is clickable, and a click calls onBackClicked. Its tint comes from the
    // current theme colors.
    Icon(
        painter = painterResource(id = leftIcon),
        contentDescription = "",
        modifier = Modifier
            .size(32.dp)
            .align(Alignment.CenterStart)
            .clickable(
                onClick = onBackClicked,
            ),
        tint = CommonHelpers.getIconColor(LocalSolrinoColors.current),
    )
    Spacer(Modifier.width(24.dp))
    // Box overlaps its children, so this bar is centered across the full width whatever the icon's
    // size, and the step values pass through unchecked.
    SeparatedStepsProgressBar(
        modifier = Modifier.align(Alignment.Center),
        currentProgress = currentStep,
        totalProgress = stepsAmount,
    )
}
