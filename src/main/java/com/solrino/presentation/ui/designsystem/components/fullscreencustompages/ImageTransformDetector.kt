/*
 * Runs transform-gesture detection in a pointer-input scope and forwards every pinch or drag step
 * to an ImageTransformGesture built from the same bounds and shared state holders. The detector
 * keeps no state of its own. Scale and offsets persist only through the MutableFloatState fields
 * it passes on.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Named callback object for gesture detection.
 */
internal class ImageTransformDetector(
    private val minScale: Float,
    private val maxScale: Float,
    private val screenWidth: Float,
    private val screenHeight: Float,
    private val scale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val imageWidth: MutableFloatState,
    private val imageHeight: MutableFloatState,
) {
    /**
     * Suspends while detectTransformGestures keeps looping over gestures, until the calling
     * coroutine is cancelled.
     */
    suspend fun detect(scope: PointerInputScope) {
        scope.detectTransformGestures(
            onGesture = ImageTransformGesture(
                minScale,
                maxScale,
                screenWidth,
                screenHeight,
                scale,
                offsetX,
                offsetY,
                imageWidth,
                imageHeight,
            ),
        )
    }
}
