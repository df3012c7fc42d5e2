/*
 * Fixed avatar dimensions: each constant pairs a side length with a corner radius, both in Dp; for
 * example, MEDIUM is 70 dp square with 4 dp corners.
 */
package com.solrino.presentation.ui.designsystem.view.avatar;

import androidx.compose.ui.unit.Dp;

public enum AvatarViewSize {
    LARGE(Dp.constructor_impl(155), Dp.constructor_impl(8)),
    MEDIUM(Dp.constructor_impl(70), Dp.constructor_impl(4)),
    SMALL(Dp.constructor_impl(32), Dp.constructor_impl(2));

    private final float size;
    private final float corner;

    AvatarViewSize(float size, float corner) {
        this.size = size;
        this.corner = corner;
    }

    public final float getCorner_D9Ej5fM() {
        return corner;
    }

    public final float getSize_D9Ej5fM() {
        return size;
    }
}
