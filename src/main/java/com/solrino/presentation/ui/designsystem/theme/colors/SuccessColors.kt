/*
 * Bundles success-state colors into nested data classes split by where each color is used.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

data class SuccessColors (
    val text: Text,
    val icon: Icon,
    val background: Background,
    val border: Border
) {
    data class Text(
        val colorTextSuccess: Color,
    )

    data class Icon(
        val colorIconSuccess: Color,
    )

    data class Background(
        val colorBgSuccess: Color,
        val colorBgSuccessWeak: Color,
        private val colorBgSuccessHover: Color,
    )

    data class Border(
        private val colorBorderSuccess: Color,
    )
}
