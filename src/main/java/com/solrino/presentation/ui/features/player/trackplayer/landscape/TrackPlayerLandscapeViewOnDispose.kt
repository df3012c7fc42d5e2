/*
 * Restores the system bars when the landscape player leaves composition: bars go back to showing
 * on touch, and both the navigation and status bars become visible again.
 */
package com.solrino.presentation.ui.features.player.trackplayer.landscape

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

import com.google.accompanist.systemuicontroller.SystemUiController

internal class TrackPlayerLandscapeViewOnDispose(private val systemUiController: SystemUiController) :
    DisposableEffectResult {
    override fun dispose() {
        systemUiController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
        systemUiController.isNavigationBarVisible = true
        systemUiController.isStatusBarVisible = true
    }
}
