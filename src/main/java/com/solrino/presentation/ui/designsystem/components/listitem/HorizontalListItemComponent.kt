/*
 * Lays out a HorizontalListItemComponentViewData's list items as titled entries with icons,
 * flowing at most two per line and wrapping onto new lines as needed. Each entry is its own Row,
 * so its text and trailing bullet stay together when the FlowRow wraps.
 */
package com.solrino.presentation.ui.designsystem.components.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.component.HorizontalListItemComponentViewData
import com.solrino.presentation.model.component.TextComponentViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.designsystem.components.text.TextComponent
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import app.compose.theme.AppUiUtils.getNeutralTextColor

/**
 * When listItems is empty this draws only the empty FlowRow. The caller's modifier goes on the
 * FlowRow, which always fills the available width.
 */
@Composable
fun HorizontalListItemComponent(
    modifier: Modifier = Modifier,
    component: HorizontalListItemComponentViewData
) {
    // Because of the two-per-line cap, a bullet can end a line: with three items, line one shows
    // item 0 • item 1 • and line two shows item 2 alone.
    @OptIn(ExperimentalLayoutApi::class)
    FlowRow(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        maxItemsInEachRow = 2
    ) {
        // The index is used only to pick out the last item for the separator check.
        component.listItems.forEachIndexed { index, listItem ->
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The style and the small icon size are fixed here, so only the title and icon
                // come from each list item.
                TextComponent(
                    component = TextComponentViewData(
                        style = TextStyleTypeViewData.HORIZONTAL_LIST_ITEM_TEXT,
                        text = listItem.title,
                        "",
                        icon = listItem.icon,
                        iconSize = ComponentSizeTypeViewData.SMALL
                    )
                )
                // Bullet separator between items, not after the last one
                if (index < component.listItems.size - 1) {
                    // Uses the theme's bodySmall style and neutral text color. Its 4dp padding on
                    // each side adds to the FlowRow's own 4dp spacing.
                    Text(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        style = LocalSolrinoTypography.current.bodySmall,
                        color = getNeutralTextColor(LocalSolrinoColors.current),
                        text = "\u2022"
                    )
                }
            }
        }
    }
}
