/*
 * Stacks a title and an optional subtitle in a start-aligned column, each cut off with an
 * ellipsis, using the theme's colours and styles.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography

/**
 * Track title above its subtitle (the location), both in the player's light colour. A null or
 * empty subtitle is left out, so the title stands alone.
 */
@Composable
fun TrackInfoView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String?,
) {
    // spacedBy puts 4 dp only between children, so a title shown alone gets no gap below it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // headline6 is 20sp text on a 28sp line, so two lines take at most 56sp of height.
        Text(
            text = title,
            color = LocalSolrinoColors.current.extendedPalette.laPie,
            style = LocalSolrinoTypography.current.headline6,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        if (!subtitle.isNullOrEmpty()) {
            // isNullOrEmpty smart-casts subtitle to String here, and bodySmall on one line keeps
            // it 20.4sp tall.
            Text(
                text = subtitle,
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                style = LocalSolrinoTypography.current.bodySmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
