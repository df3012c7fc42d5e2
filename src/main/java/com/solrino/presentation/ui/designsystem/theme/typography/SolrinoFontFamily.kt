/*
 * Builds one Compose font family from five bundled Poppins font resources, each tied to its own
 * weight, so text styles choose the file by FontWeight.
 */
package com.solrino.presentation.ui.designsystem.theme.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.solrino.presentation.R

/**
 * Each weight is listed once, and Compose matches a weight not listed here to the nearest one that
 * is.
 */
val Poppins = FontFamily(
    Font(R.font.poppins_semi_bold, FontWeight.SemiBold),
    Font(R.font.poppins_regular, FontWeight.Normal),
    Font(R.font.poppins_light, FontWeight.Light),
    Font(R.font.poppins_bold, FontWeight.Bold),
    Font(R.font.poppins_medium, FontWeight.Medium)
)
