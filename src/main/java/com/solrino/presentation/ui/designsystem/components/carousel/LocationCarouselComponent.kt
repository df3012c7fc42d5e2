/*
 * Renders a titled horizontal group of location items for a page, using the page container's side
 * margins and gutters from composition locals. The header text comes first, then a fixed 24dp gap,
 * then the items. A single item is laid out statically inside padding, while any other count goes
 * into a horizontally scrolling lazy row. Every item shares the carousel's size and forwards its
 * actions to the same onAction callback.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.LocationCarouselComponentViewData
import com.solrino.presentation.model.component.LocationListItemViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.location.LocationListItemComponent

import app.compose.theme.AppUiUtils

/**
 * The modifier applies only to the outer column and is combined with fillMaxWidth, so callers
 * cannot shrink the carousel narrower than its parent.
 */
@Composable
fun LocationCarouselComponent(
    component: LocationCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // first header element
        Text(
            text = component.header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalPageContainerComponentSizes.current.sideMargins),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline7,
        )

        // This gap is fixed and does not come from the page container sizes, so it stays 24dp
        // whatever the margins are.
        Spacer(modifier = Modifier.height(24.dp))

        // if there is exactly one element in the carousel list display it in a box
        when (component.items.size) {
            // A single item uses padding rather than a scrolling row, so it sits at the side
            // margin and cannot be scrolled.
            1 -> {
                val listItem = component.items.first()

                Box(
                    modifier = Modifier.padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The carousel-level size is passed down so that every item is drawn at the
                    // same size whatever the item count.
                    LocationListItemComponent(
                        component = listItem,
                        onAction = onAction,
                        size = component.size
                    )
                }
            }

            else -> {
                // otherwise use a lazy row to display them
                LazyRow(
                    contentPadding = PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                ) {
                    // The index is taken only to decide whether a gutter spacer follows the item;
                    // an empty list falls into this branch and shows just the header and gap.
                    itemsIndexed(
                        items = component.items
                    ) { index: Int, item: LocationListItemViewData ->
                        LocationListItemComponent(
                            component = item,
                            onAction = onAction,
                            size = component.size
                        )

                        // With 3 items, indices 0 and 1 get a gutter spacer and index 2 does not,
                        // so no gutter is added after the last item.
                        if (index < component.items.size - 1) {
                            Spacer(modifier = Modifier.width(LocalPageContainerComponentSizes.current.gutters))
                        }
                    }
                }
            }
        }
    }
}
