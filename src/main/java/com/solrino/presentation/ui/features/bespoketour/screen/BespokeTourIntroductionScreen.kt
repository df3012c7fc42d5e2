/*
 * Plays a timed intro: a greeting shows at once, and after 800 ms a second paragraph slides up,
 * expands and fades in over 1600 ms while a progress bar begins filling. The text reveal and the
 * bar run in separate coroutines that each wait 800 ms, so they start together without sharing
 * state. Once the reveal animation settles, the screen waits one more second and calls
 * onAnimationEnded.
 */
package com.solrino.presentation.ui.features.bespoketour.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.CommonHelpers
import com.solrino.presentation.ui.designsystem.page.LocalPageContainerComponentSizes
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import kotlinx.coroutines.delay

/**
 * Content is bottom-aligned, so the greeting, the revealed text and the progress bar stack upward
 * from the bottom edge.
 */
@Composable
fun BespokeTourIntroductionScreenView(modifier: Modifier, onAnimationEnded: () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = LocalPageContainerComponentSizes.current.sideMargins),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Starts false so the second paragraph is absent at first and its enter animation has a
        // hidden state to animate from.
        var visible by remember { mutableStateOf(false) }
        val density = LocalDensity.current

        LaunchedEffect(Unit) {
            delay(800)
            visible = true
        }

        Text(
            text = "bespoketours.intro.hello".getTranslation(),
            modifier = Modifier.fillMaxWidth(),
            color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
            textAlign = TextAlign.Start,
            style = LocalSolrinoTypography.current.personalizationIntro,
        )
        // The enter transition combines three 1600 ms tweens: the text starts 168 dp below its
        // place, its clip grows from the top down, and its alpha rises from 0.2 to 1.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                initialOffsetY = { with(density) { 168.dp.roundToPx() } },
                animationSpec = tween(1600),
            ) + expandVertically(animationSpec = tween(1600), expandFrom = Alignment.Top) + fadeIn(
                initialAlpha = 0.2f,
                animationSpec = tween(1600),
            ),
            exit = slideOutVertically() + shrinkVertically() + fadeOut(),
        ) {
            Text(
                text = "bespoketours.intro.text".getTranslation(),
                modifier = Modifier.fillMaxWidth(),
                color = LocalSolrinoColors.current.neutral.text.colorTextMedium,
                textAlign = TextAlign.Start,
                style = LocalSolrinoTypography.current.personalizationIntro,
            )

            // transition is this AnimatedVisibility scope's own transition; its current and target
            // states match only after the enter animation finishes, so the callback is not
            // scheduled mid-animation. If the states diverge again before the second elapses, the
            // effect leaves composition and is cancelled.
            if(transition.currentState == transition.targetState) {
                LaunchedEffect(Unit) {
                    delay(1000)
                    onAnimationEnded()
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .let { CommonHelpers.applyNeutralBackground(LocalSolrinoColors.current, it) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Holds a percentage, not a fraction; it starts at 0.01 and the indicator divides by
            // 100 when drawing.
            var targetProgress by remember { mutableStateOf(0.01f) }
            val progress by animateFloatAsState(
                targetValue = targetProgress,
                animationSpec = tween(1600),
                visibilityThreshold = 0.001f,
                label = "",
            )

            // After the 800 ms wait the target climbs by 1 every 20 ms: from 0.01 it takes 100
            // steps to reach 100.01 and stop, at least two seconds. Each new target restarts the
            // 1600 ms tween from the current animated value, so the drawn bar trails the target
            // and eases in after the last step.
            LaunchedEffect(Unit) {
                delay(800)
                while (targetProgress < 100f) {
                    targetProgress += 1f
                    delay(20)
                }
            }

            LinearProgressIndicator(
                progress = progress / 100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp, bottom = 64.dp)
                    .height(8.dp)
                    .let { CommonHelpers.clipRoundedCorners(8f, it) },
                color = LocalSolrinoColors.current.neutral.background.colorBgInverse,
                backgroundColor = LocalSolrinoColors.current.neutral.background.colorBgWeak,
            )
        }
    }
}
