/*
 * Renders a header above a horizontal set of venue cards from VenueCarouselComponentViewData and
 * turns each card tap into a GlobalAction passed to onAction. Sizes, typography and colors are
 * read from composition locals. The item count picks the layout: one card sits in a padded Box,
 * any other count goes into a LazyRow. Both layouts build the same OpenGenericPageAction from the
 * item's analytics and id.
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenGenericPageAction
import com.solrino.presentation.model.component.VenueCarouselComponentViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.list.venue.VenueComponent

@Composable
fun VenueCarouselComponent(
    modifier: Modifier = Modifier,
    component: VenueCarouselComponentViewData,
    onAction: (event: GlobalAction) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // sideMargins is used for the header's start padding and for the cards' inset, so the
        // title lines up with the first card.
        val componentSizes = LocalPageContainerComponentSizes.current
        val typography = LocalSolrinoTypography.current

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = componentSizes.sideMargins),
            text = component.header,
            style = typography.headline7,
            color = LocalSolrinoColors.current.neutral.text.colorText
        )

        Spacer(modifier = Modifier.height(16.dp))

        // An empty list falls through to the LazyRow branch, which draws no cards, but the header
        // and spacer still show.
        if (component.items.size == 1) {
            // A single item is shown on its own instead of in a scrolling row
            val item = component.items.first()
            // Horizontal padding gives the lone card the same inset as the row's contentPadding;
            // gutters are not needed because there is no neighbour.
            Box(
                modifier = Modifier.padding(horizontal = componentSizes.sideMargins),
                contentAlignment = Alignment.TopStart
            ) {
                VenueComponent(item, component.size) {
                    onAction(OpenGenericPageAction(item.analytics.toSelectComponentEvent(), item.id))
                }
            }
        } else {
            // contentPadding, unlike a padding modifier, lets cards scroll into the margins while
            // the first and last still rest at sideMargins.
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(componentSizes.gutters),
                contentPadding = PaddingValues(horizontal = componentSizes.sideMargins)
            ) {
                items(component.items) { item ->
                    VenueComponent(item, component.size) {
                        // Uses the tapped item's own analytics and id, so each card reports and
                        // opens its own page.
                        onAction(
                            OpenGenericPageAction(
                                item.analytics.toSelectComponentEvent(),
                                item.id
                            )
                        )
                    }
                }
            }
        }
    }
}
