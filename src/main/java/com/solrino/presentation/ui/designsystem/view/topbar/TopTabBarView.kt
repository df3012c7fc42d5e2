/*
 * Draws one tab item: a fixed-size icon over a one-line, centred title. The selected flag switches
 * three things together: the icon tint, the text colour and the text style. All colours are read
 * from LocalSolrinoColors, so the item follows whatever theme colours are currently provided.
 */
package com.solrino.presentation.ui.designsystem.view.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.CommonHelpers

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.typography.bottomNavigationItemSelectedTextStyle
import com.solrino.presentation.ui.designsystem.theme.typography.bottomNavigationItemTextStyle

import app.compose.theme.AppUiUtils

/**
 * Used for both the width and the height of the tab icon, since Modifier.size applies one value to
 * both.
 */
private val BottomNavigationItemIconSize = 24.dp

@Composable
fun TopTabMapItemView(
    selected: Boolean,
    iconPainter: Painter,
    title: String
) {
    // One flag picks each of the three values below, so a selected item never mixes selected and
    // unselected styling.
    val iconColor = if (selected) {
        CommonHelpers.getIconColor(LocalSolrinoColors.current)
    } else {
        LocalSolrinoColors.current.neutral.icon.colorIconMedium
    }

    val textColor = if (selected) {
        AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current)
    } else {
        AppUiUtils.getNeutralTextMediumColor(LocalSolrinoColors.current)
    }

    val textStyle = if (selected) {
        bottomNavigationItemSelectedTextStyle
    } else {
        bottomNavigationItemTextStyle
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services describe the item from the title
        // text alone.
        Icon(
            painter = iconPainter,
            modifier = Modifier.size(BottomNavigationItemIconSize),
            tint = iconColor,
            contentDescription = null
        )
        AppUiUtils.addVerticalSpacer(4f, Modifier)
        // softWrap false together with maxLines 1 keeps the title on a single line, so a title
        // wider than the item is cut off instead of wrapping.
        Text(
            text = title,
            color = textColor,
            textAlign = TextAlign.Center,
            softWrap = false,
            maxLines = 1,
            style = textStyle
        )
    }
}
