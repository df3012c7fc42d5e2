/*
 * Copies the shared zoom and pan state into a graphics layer each time the layer is configured, so
 * the layer reflects the latest values held in the MutableFloatState holders.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Named callback for graphics layer transformations.
 */
internal class GraphicsLayerTransform(
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // One scale value feeds both axes, so the image keeps its aspect ratio.
        graphicsLayer.scaleX = scale.value
        graphicsLayer.scaleY = scale.value
        graphicsLayer.translationX = offsetX.value
        graphicsLayer.translationY = offsetY.value
        // A top-left origin makes the translation the position of the image's top-left corner,
        // which the centroid and clamping math in ImageTransformGesture assumes.
        graphicsLayer.transformOrigin = TransformOrigin(0f, 0f)
    }
}
