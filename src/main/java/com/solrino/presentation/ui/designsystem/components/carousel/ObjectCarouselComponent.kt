/*
 * Shows a titled carousel of object items and sends an OpenGenericPageAction up through onAction
 * when an item is tapped. The optional header comes first. Exactly one item is drawn in a padded
 * Box; any other count goes into a horizontally scrolling LazyRow. Both branches draw each item
 * with ObjectComponent at the carousel's shared size, and the tap action carries the item id and a
 * select-component analytics event. Margins and gaps are read from
 * LocalPageContainerComponentSizes, so the component has no fixed dimensions of its own.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.compose.theme.AppUiUtils

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.component.ObjectCarouselComponentViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.`object`.ObjectComponent
import app.compose.theme.AppUiUtils.getNeutralTextColor

@Composable
fun ObjectCarouselComponent(
    component: ObjectCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty header skips both the title and its 24f spacer, so the items start at the top
        // of the column.
        if (component.header.isNotEmpty()) {
            Text(
                text = component.header,
                style = LocalSolrinoTypography.current.headline7,
                color = getNeutralTextColor(LocalSolrinoColors.current),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
            )
            AppUiUtils.addVerticalSpacer(24f)
        }
        // Zero items also takes the else branch and produces an empty LazyRow, not an error from
        // first().
        if (component.items.size == 1) {
            val item = component.items.first()
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
            ) {
                ObjectComponent(
                    data = item,
                    size = component.size,
                ) {
                    onAction.invoke(
                        OpenGenericPageAction(
                            analyticEvent = item.analytics.toSelectComponentEvent(),
                            id = item.id
                        )
                    )
                }
            }
        } else {
            // Gutters set the gap between neighbouring items, and side margins become content
            // padding. The first and last items are inset, while scrolled items can still reach
            // the screen edges.
            val spacedBy = LocalPageContainerComponentSizes.current.gutters
            val sideMargin = LocalPageContainerComponentSizes.current.sideMargins
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(spacedBy),
                contentPadding = PaddingValues(horizontal = sideMargin)
            ) {
                // No key is given, so the row tracks items by position, not by id.
                items(component.items) { item ->
                    ObjectComponent(
                        data = item,
                        size = component.size,
                    ) {
                        onAction.invoke(
                            OpenGenericPageAction(
                                analyticEvent = item.analytics.toSelectComponentEvent(),
                                id = item.id
                            )
                        )
                    }
                }
            }
        }
    }
}
