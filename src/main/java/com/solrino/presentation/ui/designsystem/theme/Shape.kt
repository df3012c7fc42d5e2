/*
 * Default Material shapes with 4, 8 and 16 dp rounded corners in the small, medium and large
 * slots, built once and returned as the same instance.
 */
package com.solrino.presentation.ui.designsystem.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

private val SolrinoDefaultShapes = Shapes(
    RoundedCornerShape(4.dp),
    RoundedCornerShape(8.dp),
    RoundedCornerShape(16.dp),
)

fun getSolrinoDefaultShapes(): Shapes = SolrinoDefaultShapes
