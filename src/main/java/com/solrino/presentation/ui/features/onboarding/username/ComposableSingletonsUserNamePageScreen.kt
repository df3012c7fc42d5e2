/*
 * Holds two composable lambdas as fields of a singleton object, so each is built once and the same
 * instance is reused wherever it is passed. One draws a centered progress bar inside a row scope.
 * The other renders UserNamePageContent with a fresh UserNameScreenState and four callbacks that
 * do nothing.
 */
package com.solrino.presentation.ui.features.onboarding.username

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.viewmodel.onboarding.UserNameScreenState

/**
 * Composable singletons for UserNamePageScreen.
 */
object ComposableSingletonsUserNamePageScreen {
    /**
     * Progress indicator shown in the top bar.
     * Shows a progress bar at 25% completion for the username step.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = @androidx.compose.runtime.Composable {
        // The full-width row with centered arrangement keeps the fixed 200 dp bar in the middle,
        // whatever width the caller's RowScope provides.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            // At 0.25f the filled part is 50 dp of the 200 dp track. Clip comes after width and
            // height, so the 10 dp corners round that 200 by 6 dp box.
            LinearProgressIndicator(
                progress = 0.25f,
                modifier = Modifier
                    .width(200.dp)
                    .height(6.dp)
                    .clip(RoundedCornerShape(10.dp)),
                color = LocalSolrinoColors.current.neutral.background.colorBgInverse,
                backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
            )
        }
    }

    /**
     * Shows the UserNamePageContent with a default UserNameScreenState
     * and no-op callbacks.
     */
    val lambda2: @Composable () -> Unit = @androidx.compose.runtime.Composable {
        // The empty lambdas are passed by position, so their order follows UserNamePageContent's
        // callback parameters.
        UserNamePageContent(
            UserNameScreenState(),
            {},
            {},
            {},
            {}
        )
    }
}
