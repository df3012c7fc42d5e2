/*
 * Applies one pinch or drag step to shared zoom and pan state. It clamps the scale, zooms around
 * the gesture centroid, adds the pan, and then limits each offset to the range allowed by the
 * scaled image size.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset

/**
 * Named callback for gestures.
 */
internal class ImageTransformGesture(
    private val minScale: Float,
    private val maxScale: Float,
    private val screenWidth: Float,
    private val screenHeight: Float,
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val imageWidth: MutableFloatState,
    private val imageHeight: MutableFloatState,
) : (Offset, Offset, Float, Float) -> Unit {
    override fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        rotation: Float,
    ) {
        // Rotation is never used, so a pure rotation step changes nothing.
        if (zoom == 1f && pan == Offset.Zero) return

        val currentScale = scale.value
        // Example: scale 2, zoom 1.5, and maxScale 3 give 3.
        val newScale = (currentScale * zoom).coerceIn(minScale, maxScale)

        // Zoom around the gesture centroid, then apply the pan
        val currentOffset = Offset(offsetX.value, offsetY.value)
        // Keeps the point under the centroid fixed. Example: offset 0 with centroid (100,100) and
        // scale 1→2 gives (-100,-100) before the pan is added.
        val newOffset = (currentOffset - centroid) * (newScale / currentScale) + centroid + pan

        scale.value = newScale
        offsetX.value = newOffset.x
        offsetY.value = newOffset.y

        val scaledImageWidth = imageWidth.value * newScale
        val scaledImageHeight = imageHeight.value * newScale

        // Example: width 500 at scale 2 on a 600 screen gives 1000, so offsetX must lie in [-400,
        // 0]. An image narrower than the screen gets [0, 0], which pins it left.
        val maxOffsetX = if (scaledImageWidth > screenWidth) {
            screenWidth - scaledImageWidth
        } else {
            0f
        }
        val maxOffsetY = if (scaledImageHeight > screenHeight) {
            screenHeight - scaledImageHeight
        } else {
            0f
        }

        // This clamp can override the centroid result, so near the edges the zoom point drifts.
        offsetX.value = offsetX.value.coerceIn(maxOffsetX, 0f)
        offsetY.value = offsetY.value.coerceIn(maxOffsetY, 0f)
    }
}
