/*
 * Renders a page header as a start-aligned column: a translated title in the headline style, then
 * a translated subtitle in the small body style, with fixed gaps between and after them. Both
 * texts span the full width and use the theme's neutral text color, read from the current
 * composition locals. Each of the two strings passed in goes through getTranslation before it is
 * shown.
 */
package com.solrino.presentation.ui.features.bespoketour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.theme.AppUiUtils.addVerticalSpacer
import app.compose.theme.AppUiUtils.getNeutralTextColor

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation

@Composable
fun BespokeTourPageHeaderView(title: String, subtitle: String) {
    // The column has no size modifier, so it wraps its children, and fillMaxWidth on each text
    // then fills whatever width the parent allows.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title.getTranslation(),
            modifier = Modifier.fillMaxWidth(),
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline5,
            textAlign = TextAlign.Start
        )
        // An 8f gap from the shared spacer helper separates the title from the subtitle.
        addVerticalSpacer(8f, Modifier)
        Text(
            text = subtitle.getTranslation(),
            modifier = Modifier.fillMaxWidth(),
            color = getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.bodySmall,
            textAlign = TextAlign.Start
        )
        // This trailing 24dp Spacer belongs to the header itself, so content placed after it
        // starts 24dp lower without needing its own top margin.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
