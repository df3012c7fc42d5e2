/*
 * Groups informative colors into nested text and background holders; being data classes, each
 * compares and hashes by value.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

data class InformativeColors(
    val text: Text,
    val background: Background,
) {
    data class Text(
        val colorTextInformative: Color,
    )

    data class Background(
        val colorBgInformative: Color,
        val colorBgInformativeWeak: Color,
    )
}
