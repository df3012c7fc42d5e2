/*
 * Holds warning text and background colors as nested data classes inside one value.
 */
package com.solrino.presentation.ui.designsystem.theme.colors

import androidx.compose.ui.graphics.Color

data class WarningColors(
  val text: Text,
  val background: Background
) {
  data class Text(
    val colorTextWarning: Color,
  )

  data class Background(
    val colorBgWarning : Color,
  )
}
