/*
 * Adds a click handler that shows no ripple or other press indication, while still honoring the
 * enabled flag.
 */
package com.solrino.presentation.ui.features.player.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableWithoutRipple(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered inside composed, so each element using this modifier keeps its own interaction
    // source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    )
}
