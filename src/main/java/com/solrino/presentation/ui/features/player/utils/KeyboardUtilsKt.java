/*
 * Composable helper that reports the window's on-screen keyboard visibility as a remembered State.
 * It has to be called during composition, and its replaceable group must open and close in pairs.
 */
package com.solrino.presentation.ui.features.player.utils;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public abstract class KeyboardUtilsKt {
    // Exposes whether the IME is currently visible as Compose state.
    public static final State<Boolean> keyboardAsState(Composer composer, int changed) {
        // Every path must reach endReplaceableGroup below; an early return would leave the
        // composer's groups unbalanced.
        composer.startReplaceableGroup(234512698);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(234512698, changed, -1,
                    "com.solrino.presentation.ui.features.player.utils.keyboardAsState (KeyboardUtils.kt:11)");
        }
        // rememberUpdatedState keeps a single State across recompositions and writes each new
        // isImeVisible reading into it, so holders of the returned State see keyboard changes.
        State<Boolean> state = SnapshotStateKt.rememberUpdatedState(
                WindowInsets_androidKt.isImeVisible(WindowInsets.Companion, composer, 8), composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return state;
    }
}
