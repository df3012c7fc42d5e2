/*
 * Shows a header above a horizontally scrolling row of exhibition cards, all from one view-data
 * object. Clicking a card sends an OpenGenericPageAction to onAction, carrying that item's id and
 * its analytics select event. The header padding and the row's content padding both use the same
 * side margin, so the first card lines up with the header text.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.compose.theme.AppUiUtils

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.component.ExhibitionCarouselComponentViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.exhibition.ExhibitionComponent

/**
 * Keeps no state of its own. Header, items and size come from component on every recomposition,
 * and navigation is left to the caller's onAction.
 */
@Composable
fun ExhibitionCarouselComponent(
    component: ExhibitionCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The horizontal padding here matches the LazyRow contentPadding below, which keeps the
        // header and the first card on the same left edge.
        Text(
            text = component.header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
            style = LocalSolrinoTypography.current.headline7
        )
        Spacer(Modifier.height(24.dp))
        // contentPadding, unlike a padding modifier, lets cards scroll through the margin area
        // while the first and last cards still come to rest at the margin.
        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
        ) {
            itemsIndexed(
                items = component.items
            ) { index, item ->
                ExhibitionComponent(
                    data = item,
                    size = component.size,
                    onClick = {
                        onAction(
                            OpenGenericPageAction(
                                analyticEvent = item.analytics.toSelectComponentEvent(),
                                id = item.id
                            )
                        )
                    }
                )

                // Gutter between items only, none after the last one
                if (index < component.items.size - 1) {
                    // With 3 items, only indexes 0 and 1 get a gutter (index < 2). An empty list
                    // emits no items, so this check never runs.
                    Spacer(
                        modifier = Modifier.width(LocalPageContainerComponentSizes.current.gutters)
                    )
                }
            }
        }
    }
}
