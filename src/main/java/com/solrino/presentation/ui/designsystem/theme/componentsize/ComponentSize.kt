/*
 * Groups four graded Dp sizes with side-margin and gutter widths into one immutable value.
 */
package com.solrino.presentation.ui.designsystem.theme.componentsize

import androidx.compose.ui.unit.Dp

data class ComponentSize(
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val sideMargins: Dp,
    val gutters: Dp,
)
