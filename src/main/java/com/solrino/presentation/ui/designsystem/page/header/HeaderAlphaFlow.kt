/*
 * Flow that emits each upstream number as its ratio to half of collapsedHeight, by collecting
 * upstream through a HeaderAlphaCollector on every collect.
 */
package com.solrino.presentation.ui.designsystem.page.header

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeaderAlphaFlow(
    private val upstream: Flow<Number>,
    private val collapsedHeight: Float
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        // With collapsedHeight 100, 25 becomes 0.5 and 75 becomes 1.5; nothing is clamped at this
        // stage.
        upstream.collect(
            HeaderAlphaCollector(
                collector,
                collapsedHeight
            )
        )
    }
}
