/*
 * Supplies a lazy-grid item composable that draws the header of the time step: a translated
 * heading and subtitle stacked top to bottom and aligned to the start edge, with fixed spacing
 * between them and after them. It is declared as an extension on LazyGridItemScope, so it can only
 * be invoked where such a receiver exists, such as inside a lazy grid item block.
 */
package com.solrino.presentation.ui.features.activityplanner.wizard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.theme.addVerticalSpacer
import app.compose.theme.getNeutralTextColor

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

/**
 * Arrangement.Top with start alignment keeps the children at their natural heights from the
 * top-left, so the trailing spacer adds gap below the subtitle.
 */
private val lambda1: @Composable LazyGridItemScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading and subtitle share full width, the neutral text color and start alignment.
        // They differ only in translation key and typography style: headline5 here, bodySmall
        // below.
        Text(
            text = getTranslation("activity.how.much.time"),
            modifier = Modifier.fillMaxWidth(),
            color = LocalSolrinoColors.current.getNeutralTextColor(),
            textAlign = TextAlign.Start,
            style = LocalSolrinoTypography.current.headline5,
        )
        // Separates the heading from the subtitle by passing 8 and an unmodified Modifier to the
        // theme spacer helper.
        addVerticalSpacer(8, Modifier)
        Text(
            text = getTranslation("activity.how.much.time.subtitle"),
            modifier = Modifier.fillMaxWidth(),
            color = LocalSolrinoColors.current.getNeutralTextColor(),
            textAlign = TextAlign.Start,
            style = LocalSolrinoTypography.current.bodySmall,
        )
        // Leaves 24 dp under the subtitle, so whatever the grid places next starts clear of this
        // header.
        Spacer(Modifier.height(24.dp))
    }
}
