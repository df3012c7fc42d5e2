/*
 * Turns a text size in sp into Dp while composing, by asking the current LocalDensity, which takes
 * both screen density and font scale into account. It must run inside composition because it reads
 * a composition local through the Composer.
 */
package com.solrino.presentation.ui.designsystem.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

public abstract class TextUtilsKt {
    // Converts a packed TextUnit (sp) to Dp using the current LocalDensity.
    public static final float ConvertSpToDp_o2QH7mI(long size, Composer composer, int changed) {
        // The group opened here has to be closed by endReplaceableGroup before returning, so the
        // body must not return early.
        composer.startReplaceableGroup(-1826169361);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1826169361, changed, -1,
                    "com.solrino.presentation.ui.designsystem.util.ConvertSpToDp (TextUtils.kt:8)");
        }
        float dp = composer.consume(CompositionLocalsKt.getLocalDensity()).toDp_GaN1DYA(size);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return dp;
    }
}
