/*
 * Rewrites each incoming number as collapsedHeight minus it, capped at half of collapsedHeight,
 * and forwards the result to the wrapped collector.
 */
package com.solrino.presentation.ui.designsystem.page.header

import kotlinx.coroutines.flow.FlowCollector

class CollapsingHeightCollector(
    private val collector: FlowCollector<Float>,
    private val collapsedHeight: Float
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // Remaining height, capped at half of the collapsed height
        val width = (collapsedHeight.minus(value.toFloat())).coerceAtMost(collapsedHeight.div(2))
        // With collapsedHeight 100, 30 gives 70 capped to 50, 80 gives 20, and 120 gives -20 since
        // there is no lower bound.
        collector.emit(width)
    }
}
