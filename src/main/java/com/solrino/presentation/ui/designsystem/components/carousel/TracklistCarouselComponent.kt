/*
 * Shows an optional header and then a fixed, non-scrolling vertical list of track rows in a
 * column. Each row is clickable and sends its own item's action to onAction. Spacing is added only
 * between rows.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.TracklistCarouselComponentViewData
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.track.TracklistItemView
import app.compose.theme.AppUiUtils

@Composable
fun TracklistCarouselComponent(
    modifier: Modifier = Modifier,
    component: TracklistCarouselComponentViewData,
    onAction: (GlobalAction) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty header skips both the text and its 24f spacer, so the first row starts at the
        // top of the column.
        if (component.header.isNotEmpty()) {
            Text(
                text = component.header,
                modifier = Modifier.fillMaxWidth(),
                style = LocalSolrinoTypography.current.headline7
            )
            AppUiUtils.addVerticalSpacer(24f)
        }
        component.items.forEachIndexed { i, item ->
            TracklistItemView(
                modifier = Modifier.clickable { onAction(item.action) },
                data = item
            )
            // The spacer goes only between rows. With 3 items, spacers follow rows 0 and 1 but not
            // the last row, and an empty list adds none.
            if (i < component.items.size - 1) AppUiUtils.addVerticalSpacer(16f)
        }
    }
}
