/*
 * Keeps one composable lambda that draws a single default Material divider.
 */
package com.solrino.presentation.ui.designsystem.components

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

/**
 * A top-level val is created once, so every use shares this instance.
 */
internal val lambda1: @Composable() () -> Unit = {
    Divider()
}
