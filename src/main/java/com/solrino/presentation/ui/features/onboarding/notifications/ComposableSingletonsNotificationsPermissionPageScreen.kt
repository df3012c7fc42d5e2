/*
 * Holds composable lambdas as object fields so that each one is built once and reused. The first
 * is a centered, half-filled progress bar for a row slot, the second is the notification
 * permission page in an idle state, and the third places that page inside a Surface. Bar colors
 * are read from LocalSolrinoColors, so they follow the theme values the composition provides.
 */
package com.solrino.presentation.ui.features.onboarding.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsNotificationsPermissionPageScreen {
    /**
     * The RowScope argument is not used. The inner Row takes full width and centers the bar both
     * ways.
     */
    internal val lambda1 =
        @Composable
        { row: RowScope ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both reads of LocalSolrinoColors return the same composition value.
                val solrinoColors = LocalSolrinoColors.current
                val colorBgWeak =
                    solrinoColors.neutral.background.colorBgWeak
                val solrinoColors_1 = LocalSolrinoColors.current
                val colorBgInverse =
                    solrinoColors_1.neutral.background.colorBgInverse
                // A fixed progress of 0.5f fills half of the 200 dp width, so 100 dp shows in the
                // inverse color over the weak background track.
                LinearProgressIndicator(
                    progress = 0.5f,
                    modifier =
                        CommonHelpers
                            .clipRoundedCorners(
                                radius = 10f,
                                modifier =
                                    Modifier
                                        .width(width = 200.dp)
                                        .height(height = 6.dp),
                            ),
                    color = colorBgInverse,
                    backgroundColor = colorBgWeak,
                )
            }
        }

    internal val lambda2 =
        @Composable
        func@{
            // No-op callbacks and canGoBack false render the content idle, with no actions wired.
            NotificationPermissionPageContent(
                onAcceptPermissionRequest = {},
                onBackClicked = { },
                onSkipLocationClicked = { },
                canGoBack = false,
            )
        }
    internal val lambda3 =
        @Composable
        func@{
            // Surface draws the page on the Material theme's surface color and sets its content
            // color, which lambda2 called on its own would not get.
            Surface(
                content = lambda2,
            )
        }
}
