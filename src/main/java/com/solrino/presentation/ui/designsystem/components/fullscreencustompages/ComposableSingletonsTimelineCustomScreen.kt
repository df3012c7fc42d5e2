/*
 * Shared composable lambdas: one renders nothing, and one renders MilestoneTitleView with a fixed
 * title.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import androidx.compose.runtime.Composable

internal val emptyContent: @Composable () -> Unit = {}

internal val milestoneTitleContent: @Composable () -> Unit = { MilestoneTitleView("Norman beginnings") }
