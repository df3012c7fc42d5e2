/*
 * Draws a small vertical control of two tappable icon buttons stacked in one shadowed box. The
 * public composable builds the box's modifier from the caller's modifier, the page side margins
 * and the theme colors. It then places two private button cells that split the height equally and
 * forwards each click to its callback.
 */
package com.solrino.presentation.ui.designsystem.view.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.compose.CommonHelpers
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

@Composable
fun CustomAdjusterControlView(
    topButtonOnClick: () -> Unit,
    bottomButtonOnClick: () -> Unit,
    topIcon: Int,
    bottomIcon: Int,
    modifier: Modifier = Modifier
) {
    // Padding comes before shadow and size, so it stays outside the shadowed 80 by 40 dp box. The
    // element therefore takes 100 dp of height and 40 dp plus the side margin of width.
    val roundedModifier =
        CommonHelpers.clipRoundedCorners(
            8f,
            modifier
                .padding(
                    top = 20.dp,
                    end = LocalPageContainerComponentSizes.current.sideMargins
                )
                .shadow(elevation = 16.dp)
                .height(80.dp)
                .width(40.dp))
    // zIndex(2f) draws this column above siblings with a lower z index in the same parent.
    Column(
        modifier =
            CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, roundedModifier)
                .zIndex(2f),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AdjusterControlButtonView(
            topButtonOnClick = topButtonOnClick, topIcon = topIcon)
        // The helper's parameters are named for the top button, but this call passes the bottom
        // callback and icon.
        AdjusterControlButtonView(
            topButtonOnClick = bottomButtonOnClick, topIcon = bottomIcon)
    }
}

/**
 * Declared on ColumnScope because weight(1f) is only available there. With two equal weights, each
 * button gets 40 of the 80 dp, so SpaceBetween leaves no gap.
 */
@Composable
private fun ColumnScope.AdjusterControlButtonView(topButtonOnClick: () -> Unit, topIcon: Int) {
    Box(
        modifier = Modifier.weight(1f).clickable(onClick = topButtonOnClick),
        contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(topIcon),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                tint = CommonHelpers.getIconColor(LocalSolrinoColors.current))
        }
}
