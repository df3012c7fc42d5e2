/*
 * Measures every child at one shared column width, splits them into rows of the given column
 * count, and places them left to right, top to bottom. The grid height is the sum of each row's
 * tallest child plus the gaps between rows. The width is the full incoming maximum width after
 * padding.
 */
package com.solrino.presentation.ui.designsystem.view.grid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A layout that places its children in a rectangular, non-scrolling grid.
 */
@Composable
fun StaticGridView(
    columns: Int,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val horizontalSpacingPx = with(density) { horizontalSpacing.roundToPx() }
    val verticalSpacingPx = with(density) { verticalSpacing.roundToPx() }

    SubcomposeLayout(modifier = modifier.padding(contentPadding)) { constraints ->
        val availableWidth = constraints.maxWidth
        val totalSpacing = horizontalSpacingPx * (columns - 1)
        // For example, 300 px with 3 columns and 10 px spacing gives (300 - 20) / 3 = 93 px per
        // item, with integer division dropping the remainder.
        val itemWidth =
            ((availableWidth - totalSpacing).coerceAtLeast(0)) / columns

        val measurables = subcompose(StaticGridContent.Content, content)
        // Children may be narrower than itemWidth; they keep the parent's max height.
        val placeables = measurables.map { measurable ->
            measurable.measure(
                constraints.copy(
                    minWidth = 0,
                    maxWidth = itemWidth,
                    minHeight = 0
                )
            )
        }

        // The last row holds the remainder and can be shorter.
        val rows = placeables.chunked(columns)
        // Gaps go only between rows, so zero or one row adds none.
        val resolvedRowSpacingPx = verticalSpacingPx * (rows.size - 1).coerceAtLeast(0)
        val rowsHeight = rows.sumOf { rowPlaceables ->
            rowPlaceables.maxOfOrNull { it.height }?.coerceAtLeast(0) ?: 0
        }
        val placeableHeight = rowsHeight + resolvedRowSpacingPx

        layout(width = availableWidth, height = placeableHeight) {
            var currentY = 0
            rows.forEach { rowPlaceables ->
                val rowHeight = rowPlaceables.maxOf { it.height }
                var columnX = 0
                rowPlaceables.forEach { placeable ->
                    placeable.placeRelative(x = columnX, y = currentY)
                    // X advances by each child's measured width, so a child narrower than
                    // itemWidth shifts the rest of its row left.
                    columnX += placeable.width + horizontalSpacingPx
                }
                currentY += rowHeight + verticalSpacingPx
            }
        }
    }
}
