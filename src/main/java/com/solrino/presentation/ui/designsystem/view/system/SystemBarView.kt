/*
 * Two composables that push theme colours to the system navigation and status bars through an
 * accompanist SystemUiController. They draw nothing and only run side effects when their keys
 * change.
 */
package com.solrino.presentation.ui.designsystem.view.system

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoIsDarkTheme

@Composable
fun NavigationBarView(
    uiController: SystemUiController = rememberSystemUiController()
) {
    val isDarkThemeEnabled = LocalSolrinoIsDarkTheme.current
    val colors = LocalSolrinoColors.current.extendedPalette
    // Reruns only when the controller or the dark-theme flag changes. Icons are dark on a light
    // theme and light on a dark one.
    LaunchedEffect(uiController, isDarkThemeEnabled) {
        uiController.setNavigationBarColor(
            color = colors.transparent,
            darkIcons = !isDarkThemeEnabled,
            navigationBarContrastEnforced = false
        )
    }
}

@Composable
fun StatusBarView(
    uiController: SystemUiController = rememberSystemUiController(),
    statusBarDisplayed: Boolean = false,
    showDarkIcons: Boolean = false
) {
    val extendedPalette = LocalSolrinoColors.current.extendedPalette
    // Animates between the palette's soulages colour at 10% opacity when the bar is displayed and
    // transparent otherwise.
    val statusBarColor by animateColorAsState(
        targetValue = if (statusBarDisplayed) {
            extendedPalette.soulages.copy(alpha = 0.1f)
        } else {
            extendedPalette.transparent
        }
    )
    // Each animation frame gives a new colour, so this effect restarts and reapplies the colour
    // throughout the fade.
    LaunchedEffect(uiController, statusBarColor, showDarkIcons) {
        uiController.setStatusBarColor(color = statusBarColor, darkIcons = showDarkIcons)
    }
}
