/*
 * A placement lambda that holds an already measured first child and measures the second only at
 * placement time, taking its bounds as a packed Long.
 */
package com.solrino.presentation.ui.designsystem.page.header

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

// Places the fixed header at the top and the second measurable below it at the current offset.
private class MeasureLayout(
    private val fixedPlaceable: Placeable,
    private val measurables: List<Measurable>,
    private val constraints: Long,
    private val offset: State<Float>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            fixedPlaceable.placeRelative(0, 0)
            // Needs at least two measurables, or first() throws. Zeroing the minimums lets this
            // child be smaller than the incoming bounds, and an offset of 12.6 is placed at y 13.
            measurables.drop(1).first().measure(
                Constraints(constraints).copy(
                    minWidth = 0,
                    minHeight = 0
                )
            ).placeRelative(0, offset.value.roundToInt())
        }
    }
}
