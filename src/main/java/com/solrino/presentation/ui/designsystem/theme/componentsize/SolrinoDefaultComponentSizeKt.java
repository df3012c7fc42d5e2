/*
 * Holds one ComponentSize built from fixed dp values and hands every caller of the getter that
 * same instance.
 */
package com.solrino.presentation.ui.designsystem.theme.componentsize;

import androidx.compose.ui.unit.Dp;

public abstract class SolrinoDefaultComponentSizeKt {
    /**
     * Created once when the class loads, so no call builds a new one.
     */
    private static final ComponentSize SolrinoDefaultComponentSize = new ComponentSize(Dp.constructor_impl(70), Dp.constructor_impl(156), Dp.constructor_impl(241), Dp.constructor_impl(327), Dp.constructor_impl(16), Dp.constructor_impl(16), null);

    public static final ComponentSize getSolrinoDefaultComponentSize() {
        return SolrinoDefaultComponentSize;
    }
}
