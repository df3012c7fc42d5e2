package com.solrino.presentation.ui.designsystem.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Converts an sp size to Dp using the current LocalDensity, so the result follows the density and
 * font scale currently in scope.
 */
@Composable
fun ConvertSpToDp(size: TextUnit): Dp = with(LocalDensity.current) { size.toDp() }
