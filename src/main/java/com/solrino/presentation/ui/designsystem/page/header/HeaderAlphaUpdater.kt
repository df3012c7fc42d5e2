/*
 * Collector that clamps each float to the range 0 to 1 and writes it into a Compose MutableState,
 * so readers of that state see the new alpha.
 */
package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class HeaderAlphaUpdater(private val headerAlpha: MutableState<Float>) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // For example 1.5 becomes 1 and -0.2 becomes 0.
        val filteredValue: Float = value
            .coerceAtMost(1f)
            .coerceAtLeast(0f)

        headerAlpha.value = filteredValue
    }
}
