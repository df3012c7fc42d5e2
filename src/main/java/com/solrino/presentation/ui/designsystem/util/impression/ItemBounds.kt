/*
 * Snapshot of an item's size, its bounds and its clipping container's bounds.
 */
package com.solrino.presentation.ui.designsystem.util.impression

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

data class ItemBounds(
    val size: IntSize,
    val boundsRect: Rect,
    val composeViewRect: Rect
)
