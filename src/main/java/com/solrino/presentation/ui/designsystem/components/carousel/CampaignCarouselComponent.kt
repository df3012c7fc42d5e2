/*
 * Renders a campaign carousel: a header text above a horizontally scrolling row of campaign cards.
 * Clicking a card passes that item's action to the caller's onAction. The header and the row both
 * read the page's side margins from a composition local, so the first card lines up with the
 * header text.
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
import com.solrino.presentation.model.component.CampaignCarouselComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.card.CampaignCardComponent

@Composable
fun CampaignCarouselComponent(
    component: CampaignCarouselComponentViewData,
    modifier: Modifier = Modifier,
    onAction: (action: GlobalAction) -> Unit
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = component.header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
            style = LocalSolrinoTypography.current.headline7,
        )
        Spacer(Modifier.height(24.dp))
        // Contributing the margins as content padding rather than modifier padding lets cards
        // scroll right to the screen edges instead of being clipped inside the margins.
        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        ) {
            itemsIndexed(component.items) { index, item ->
                CampaignCardComponent(
                    component = item,
                    onClick = { onAction(item.action) }
                )
                // The gutter goes only after cards that are not last, so three items get two gaps
                // and no extra space past the final card.
                if (index < component.items.size - 1) {
                    Spacer(modifier = Modifier.width(LocalPageContainerComponentSizes.current.gutters))
                }
            }
        }
    }
}
