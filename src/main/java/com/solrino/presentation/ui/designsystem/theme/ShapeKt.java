/*
 * Keeps one shared Material Shapes instance with rounded corners for the app theme.
 */
package com.solrino.presentation.ui.designsystem.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

public abstract class ShapeKt {
    /**
     * The small, medium and large corners are 4, 8 and 16 dp, in the order the Shapes constructor
     * takes them.
     */
    private static final Shapes SolrinoDefaultShapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(16)));
    public static final Shapes getSolrinoDefaultShapes() {
        return SolrinoDefaultShapes;
    }
}
