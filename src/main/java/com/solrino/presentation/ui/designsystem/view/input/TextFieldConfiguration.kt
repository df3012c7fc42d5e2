/*
 * Bundles the colors, border width and text styles one text field is drawn with into a single
 * module-internal value, and data class equality compares all nine properties.
 */
package com.solrino.presentation.ui.designsystem.view.input

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal data class TextFieldConfiguration(
    val backgroundColor: Color,
    val borderColor: Color,
    val borderSize: Dp,
    val placeholderColor: Color,
    val placeholderTypography: TextStyle,
    val textColor: Color,
    val textTypography: TextStyle,
    val trailingIconColor: Color,
    val leadingIconColor: Color
)
