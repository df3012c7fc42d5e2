package com.solrino.presentation.ui.designsystem.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView

/**
 * Keep the Android app awake (screen on) while this composable is visible.
 *
 * This is similar to the following function in Android XML Views:
 * [android.view.View.setKeepScreenOn]
 */
@Composable
fun KeepScreenOn() {
    val view = LocalView.current
    // Keyed on Unit, so the flag is set once on entry and cleared only when this leaves
    // composition.
    DisposableEffect(Unit) {
        view.keepScreenOn = true
        onDispose {
            view.keepScreenOn = false
        }
    }
}
