/*
 * Lowers the shared zoom scale by 0.2 on each call, kept within minScale and maxScale.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.MutableFloatState

internal class ZoomOutAction(private val minScale: Float,
                             private val maxScale: Float,
                             private val scale: MutableFloatState
) : () -> Unit {
    override fun invoke() {
        // Example: 0.6 with minScale 0.5 becomes 0.5. coerceIn throws if minScale exceeds
        // maxScale.
        setScale(
            scale,
            (getScale(scale) - 0.2f).coerceIn(minScale, maxScale)
        )
    }
}
