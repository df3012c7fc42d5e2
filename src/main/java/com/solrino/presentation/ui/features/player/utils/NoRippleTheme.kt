package com.solrino.presentation.ui.features.player.utils

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color

/**
 * RippleTheme is deprecated at ERROR level in Compose 1.7, so the no-ripple theme is a
 * RippleConfiguration, provided with androidx.compose.material.LocalRippleConfiguration. The
 * color is left unspecified; all four alphas are zero, so the dragged, focused, hovered and
 * pressed states draw nothing visible.
 */
@OptIn(ExperimentalMaterialApi::class)
val NoRippleTheme = RippleConfiguration(
    color = Color.Unspecified,
    rippleAlpha = RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f),
)
