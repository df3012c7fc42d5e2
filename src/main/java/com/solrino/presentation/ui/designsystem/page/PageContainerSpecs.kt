/*
 * Bundles a scroll state with the screen's height and width in Dp, so page layouts receive them
 * together.
 */
package com.solrino.presentation.ui.designsystem.page

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Dp

data class PageContainerSpecs(
    val scrollState: ScrollState,
    val screenHeight: Dp,
    val screenWidth: Dp
)
