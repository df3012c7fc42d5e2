/*
 * Renders a venue section as a full-width headline, a fixed 24dp gap and a static grid, with one
 * cell per item built by ItemComponentFactory. Horizontal inset and cell spacing are read from
 * LocalPageContainerComponentSizes, so the header and cells align on the same margin. Every cell
 * forwards its events through the single onAction callback given by the caller.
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
import com.solrino.presentation.model.component.VenueGridComponentViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.grid.StaticGridView
import com.solrino.presentation.ui.designsystem.view.list.ItemComponentFactory

@Composable
fun VenueGridComponent(
    component: VenueGridComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {

    // The outer modifier affects only this column, and the grid is given a plain Modifier of its
    // own.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val header = component.header
        // Side-margin padding here matches the grid's horizontal content padding, keeping the text
        // and cells flush.
        Text(
            text = header,
            style = LocalSolrinoTypography.current.headline7,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The column count comes from getNumberOfGridColumns with HOST, and both gap arguments use
        // the page's gutter size.
        StaticGridView(
            getNumberOfGridColumns(DataTypeViewData.HOST),
            LocalPageContainerComponentSizes.current.gutters,
            LocalPageContainerComponentSizes.current.gutters,
            Modifier,
            PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        ) {
            // All cells share component.size. An empty item list leaves only the header and spacer
            // visible.
            component.items.forEach {
                ItemComponentFactory(
                    it,
                    component.size,
                    onAction
                )
            }
        }
    }
}
