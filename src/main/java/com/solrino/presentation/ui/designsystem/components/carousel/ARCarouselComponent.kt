/*
 * Renders a header over a horizontally scrolling row of ARCard items built from an
 * ARCarouselComponentViewData, and passes each tapped card's GlobalAction to the caller. The
 * header and the row share the page container's side margins, so their left edges line up.
 */
package com.solrino.presentation.ui.designsystem.components.carousel

import androidx.compose.foundation.layout.Arrangement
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
import com.solrino.presentation.model.component.ARCarouselComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.ar.ARCard

/**
 * Holds no state; every card's click calls onAction with that card's own item.action.
 */
@Composable
fun ARCarouselComponent(
    component: ARCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (GlobalAction) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            text = component.header,
            style = LocalSolrinoTypography.current.headline7
        )
        // A fixed 24dp gap sits between the header and the cards.
        Spacer(modifier = Modifier.height(24.dp))
        // Content padding insets the first and last cards, yet still lets cards scroll into the
        // margin area.
        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        ) {
            // The index only decides the gutter. With three items, spacers follow indices 0 and 1.
            // An empty list shows the header above an empty row.
            itemsIndexed(component.items) { index, item ->
                ARCard(item, component.size) { onAction(item.action) }
                // Gutter between cards, none after the last one
                if (index < component.items.size - 1)
                    // The spacer is emitted inside the same lazy item as its card.
                    Spacer(modifier = Modifier.width(LocalPageContainerComponentSizes.current.gutters))
            }
        }
    }
}
