/*
 * Renders a tour section as a full-width headline above a static grid, with one cell per item
 * built by ItemComponentFactory. Side margins and gutters come from
 * LocalPageContainerComponentSizes, so the header and the grid share one horizontal inset. Cell
 * events reach the caller only through onAction, which is passed unchanged to every item.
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
import com.solrino.presentation.model.component.TourGridComponentViewData
import com.solrino.presentation.model.type.DataTypeViewData
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.view.grid.StaticGridView
import com.solrino.presentation.ui.designsystem.view.list.ItemComponentFactory

@Composable
fun TourGridComponent(
    component: TourGridComponentViewData,
    onAction: (GlobalAction) -> Unit,
    modifier: Modifier = Modifier
) {

    // The caller's modifier applies only to this column, because the grid below receives a fresh
    // Modifier.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val header = component.header
        // The header is padded by the same side margins that the grid uses as content padding, so
        // the text lines up with the first column.
        Text(
            text = header,
            style = LocalSolrinoTypography.current.headline7,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The column count comes from getNumberOfGridColumns with HOST, and both spacing arguments
        // take the same page gutter value.
        StaticGridView(
            getNumberOfGridColumns(DataTypeViewData.HOST),
            LocalPageContainerComponentSizes.current.gutters,
            LocalPageContainerComponentSizes.current.gutters,
            Modifier,
            PaddingValues(horizontal = LocalPageContainerComponentSizes.current.sideMargins),

            ) {
            // Every item receives the shared component.size. With no items, the header and spacer
            // still render above an empty grid.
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
