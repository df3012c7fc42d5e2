package com.solrino.presentation.ui.designsystem.page.header

import kotlinx.coroutines.flow.FlowCollector

class HeaderAlphaCollector(
    private val collector: FlowCollector<Float>,
    private val collapsedHeight: Float
) : FlowCollector<Number> {
    /**
     * Example: with collapsedHeight 200, a value of 50 gives 0.5. A collapsedHeight of zero gives
     * an infinite or NaN ratio.
     */
    override suspend fun emit(value: Number) {
        // Ratio of the incoming value to half of the collapsed height
        val width = value.toFloat().div(collapsedHeight.div(2))
        collector.emit(width)
    }
}
