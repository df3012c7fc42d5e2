/*
 * Stores a layout's position relative to its parent into shared Compose state whenever the
 * layout-coordinates callback fires.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * Named callback for image position tracking.
 */
internal class ImagePositionCallback(
    private val imagePosition: MutableState<Offset>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Each placement overwrites the previous value, so readers see the latest position.
        imagePosition.value = coordinates.positionInParent()
    }
}
