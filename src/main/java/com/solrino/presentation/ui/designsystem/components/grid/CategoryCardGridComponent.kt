/*
 * Renders a category card section: an optional headline, then either one full-width card or a
 * two-column static grid of cards. Every card receives the same onAction callback, so taps are
 * passed straight to the caller. Side margins and gutters come from the page container's size
 * composition local, so they follow whichever container hosts the component.
 */
package com.solrino.presentation.ui.designsystem.components.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.CategoryCardGridComponentViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes as LocalComponentSize
import com.solrino.presentation.ui.designsystem.view.card.CategoryCardView
import com.solrino.presentation.ui.designsystem.view.grid.StaticGridView

@Composable
fun CategoryCardGridComponent(
    component: CategoryCardGridComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the header string is empty, both the headline and the 24 dp gap below it are
        // skipped, so the first card starts at the top of the column.
        if (component.header.isNotEmpty()) {
            Text(
                text = component.header,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
                style = LocalSolrinoTypography.current.headline7
            )
            Spacer(Modifier.height(24.dp))
        }
        // Only exactly one item takes the full-width branch. Zero items fall to the grid branch,
        // where forEach emits no cards, so the result is an empty grid under the optional header.
        if (component.items.size == 1) {
            // Card fills the whole width when the grid is constructed from a single card
            CategoryCardView(
                data = component.items.first(),
                onAction = onAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
            )
        } else {
            // Horizontal spacing is read through the LocalComponentSize alias, which is the same
            // composition local as LocalPageContainerComponentSizes. Both spacings therefore equal
            // the container's gutters. Here the side margins are given as grid content padding
            // instead of being set on each card.
            StaticGridView(
                columns = 2,
                horizontalSpacing = LocalComponentSize.current.gutters,
                verticalSpacing = LocalPageContainerComponentSizes.current.gutters,
                contentPadding = PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
            ) {
                component.items.forEach {
                    // Grid cards get no modifier, so the grid's own layout decides their width.
                    // With columns = 2, a list of three items is handed to the grid in list order.
                    CategoryCardView(
                        data = it,
                        onAction = onAction
                    )
                }
            }
        }
    }
}
