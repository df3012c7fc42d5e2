/*
 * Provides ready-made composable lambdas for the consent onboarding page: a top-bar row with a
 * fixed progress bar, an inert consent page, and a Surface wrapping that page.
 */
package com.solrino.presentation.ui.features.onboarding.consent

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

/**
 * Each lambda is built once, when the object initializes, and every caller gets that same
 * instance.
 */
object ComposableSingletonsConsentPageScreenKt {
    // Top bar content: onboarding progress indicator centered in the row.
    internal val lambda1: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Progress is fixed at 0.75f, so three quarters of the 200 by 6 dp bar is filled; both
            // colors come from the nearest LocalSolrinoColors value in the composition.
            LinearProgressIndicator(
                progress = 0.75f,
                modifier = CommonHelpers.clipRoundedCorners(
                    10f,
                    Modifier
                        .width(200.dp)
                        .height(6.dp),
                ),
                color = LocalSolrinoColors.current.neutral.background.colorBgInverse,
                backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
            )
        }
    }

    /**
     * Every callback is a no-op and back is off, so this shows the idle consent page and
     * ignores accept, deny and back.
     */
    internal val lambda2: @Composable () -> Unit = {
        ConsentPageContent(
            onBackClicked = {},
            onAcceptConsentClicked = {},
            onDeclineConsentClicked = {},
            canGoBack = false,
        )
    }

    /**
     * lambda2 is looked up each time this lambda runs, not when the object is built, so
     * declaration order does not matter here.
     */
    internal val lambda3: @Composable () -> Unit = {
        Surface(content = lambda2)
    }
}
