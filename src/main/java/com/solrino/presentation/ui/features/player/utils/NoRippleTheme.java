/*
 * Ripple theme that turns off press ripples. It is a single shared instance whose default color is
 * Color.Unspecified and whose ripple alphas are all zero, so any ripple drawn under it is fully
 * transparent. Both methods wrap their body in a replaceable group with optional trace events, as
 * composables do, and must run inside composition.
 */
package com.solrino.presentation.ui.features.player.utils;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

public final class NoRippleTheme implements RippleTheme {
    public static final NoRippleTheme INSTANCE = new NoRippleTheme();

    /**
     * The constructor is private, so INSTANCE is the only object of this class.
     */
    private NoRippleTheme() {}

    @Override
    public long defaultColor_WaAFU9c(Composer composer, int changed) {
        // This group must be closed by endReplaceableGroup before the color is returned.
        composer.startReplaceableGroup(-1414292509);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1414292509, changed, -1,
                    "com.solrino.presentation.ui.features.player.utils.NoRippleTheme.defaultColor (RippleUtils.kt:15)");
        }
        long color = Color.Companion.getUnspecified_0d7_KjU();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int changed) {
        composer.startReplaceableGroup(-1092114776);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1092114776, changed, -1,
                    "com.solrino.presentation.ui.features.player.utils.NoRippleTheme.rippleAlpha (RippleUtils.kt:18)");
        }
        // All four alphas (dragged, focused, hovered and pressed) are 0; for example, a pressed
        // ripple at alpha 0 draws nothing visible.
        RippleAlpha alpha = new RippleAlpha(
                0.0f,
                0.0f,
                0.0f,
                0.0f
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return alpha;
    }
}
