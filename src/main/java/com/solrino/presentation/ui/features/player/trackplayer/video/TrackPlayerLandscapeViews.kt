/*
 * Shows a landscape video player: a full-screen player surface with a fading overlay that holds
 * the top bar, transport controls, an exit-fullscreen button and a seek bar. Two local one-second
 * loops drive the overlay: one counts down from three and hides the controls while playback runs,
 * the other advances the shown position between upstream updates. System bars are hidden while the
 * view is composed and shown again when it leaves. The player setup and every user action go back
 * to the caller through callbacks.
 */
package com.solrino.presentation.ui.features.player.trackplayer.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.features.player.components.LandscapeTrackControlsView
import com.solrino.presentation.ui.features.player.components.PlayerLandscapeScreenTopBarView
import com.solrino.presentation.ui.features.player.components.SimplePlayerView
import com.solrino.presentation.ui.features.player.components.TrackSeekBarView
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import kotlinx.coroutines.delay

/**
 * Values from playerState are copied into local state keyed on their upstream value, so each new
 * upstream value replaces whatever the local loops have changed.
 */
@Composable
fun TrackPlayerLandscapeView(
    modifier: Modifier = Modifier,
    track: TrackModel,
    playerState: PlayerState.Loaded,
    onCloseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onPreviousClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onSeekBarChanged: (Long) -> Unit,
    onConfigurePlayer: (PlayerView) -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit
) {
    // In milliseconds
    val currentTimer = remember(playerState.currentTimer) {
        // When upstream sends a new currentTimer, remember makes a fresh state. For example, a
        // local 5000 after ticking becomes 4000 if upstream reports 4000.
        mutableStateOf(playerState.currentTimer)
    }

    // In seconds
    val controlsDelay = remember {
        // Starting at 3 makes the controls visible on entry. Tapping the video sets it back to 3.
        mutableStateOf(3)
    }

    val isPlaying = remember(playerState.isPlaying) {
        mutableStateOf(playerState.isPlaying)
    }

    // The overlay shows while the countdown is above zero or while playback is paused. While
    // playing, it hides once the countdown reaches 0. Pausing shows it again whatever the
    // countdown is.
    val areControlsVisible = remember(isPlaying.value, controlsDelay.value) {
        derivedStateOf {
            controlsDelay.value > 0 || !isPlaying.value
        }
    }

    // The effect is keyed on Unit, so the bars are hidden once when the view enters composition,
    // not on every recomposition.
    val systemUiController = rememberSystemUiController()
    DisposableEffect(Unit) {
        systemUiController.apply {
            // Transient system bars, revealed by a swipe
            systemBarsBehavior = 2
            isNavigationBarVisible = false
            isStatusBarVisible = false
        }
        // This undoes the hiding when the view leaves composition, so other screens get their bars
        // back.
        onDispose {
            systemUiController.apply {
                systemBarsBehavior = 0
                isNavigationBarVisible = true
                isStatusBarVisible = true
            }
        }
    }

    // Each decrement changes a key, which relaunches this effect and turns it into a loop: 3, 2,
    // 1, 0 over three seconds, then it stops because the condition fails. A change in isPlaying
    // cancels the pending delay and starts over.
    LaunchedEffect(isPlaying.value, controlsDelay.value) {
        if (isPlaying.value && controlsDelay.value > 0) {
            delay(1000)
            controlsDelay.value -= 1
        }
    }

    // This works the same way as the countdown: each 1000 ms increment relaunches the effect, so
    // the position keeps ticking while playing. Pausing cancels the loop, and an upstream timer
    // value replaces the local one through remember.
    LaunchedEffect(isPlaying.value, currentTimer.value) {
        if (isPlaying.value) {
            delay(1000)
            currentTimer.value += 1000
        }
    }

    Box(
        modifier = Modifier
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // A tap anywhere on the video sets the countdown back to 3. If the controls were hidden at
        // 0, this changes a key, so they reappear and the countdown runs again.
        SimplePlayerView(
            modifier = Modifier
                .fillMaxSize()
                .clickableWithoutRipple {
                    controlsDelay.value = 3
                },
            onConfigurePlayer = onConfigurePlayer
        )

        AnimatedVisibility(
            visible = areControlsVisible.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The gradient darkens the top and bottom 20% bands behind the text and buttons. The
            // middle stays transparent so the video shows through.
            Column(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                0f to LocalSolrinoColors.current.extendedPalette.soulages,
                                0.2f to LocalSolrinoColors.current.extendedPalette.transparent,
                                0.8f to LocalSolrinoColors.current.extendedPalette.transparent,
                                1.0f to LocalSolrinoColors.current.extendedPalette.soulages
                            )
                        )
                    )
                    .padding(24.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PlayerLandscapeScreenTopBarView(
                    modifier = Modifier.fillMaxWidth(),
                    title = track.title,
                    subtitle = track.header,
                    onCloseClicked = onCloseClicked
                )

                // This spacer and the one below have equal weights, which centres the transport
                // controls vertically between the top bar and the bottom row.
                Spacer(modifier = Modifier.weight(1f))

                LandscapeTrackControlsView(
                    modifier = Modifier.fillMaxWidth(),
                    canPlayPrevious = playerState.hasPreviousMedia,
                    isPlaying = playerState.isPlaying,
                    canPlayNext = playerState.hasNextMedia,
                    onPreviousTrackClicked = onPreviousClicked,
                    onPlayPauseClicked = onPlayPauseClicked,
                    onNextTrackClicked = onNextClicked,
                    onGoForward10Clicked = onGoForward10Clicked,
                    onGoBackward10Clicked = onGoBackward10Clicked
                )

                Spacer(modifier = Modifier.weight(1f))

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The exit-fullscreen button calls onCloseClicked, the same action as the top
                    // bar's close.
                    Box(
                        modifier = Modifier
                            .clickable(onClick = onCloseClicked)
                            .size(28.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                color = LocalSolrinoColors.current.extendedPalette.soulages.copy(alpha = 0.5f)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_full_screen_exit),
                            contentDescription = getTranslation("generic.fullscreen")
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                    }
                }

                // The seek bar reads the locally ticked currentTimer, so its position moves each
                // second even when upstream updates come less often.
                TrackSeekBarView(
                    analytics = track.analytics,
                    currentTime = currentTimer.value,
                    totalDuration = playerState.totalDuration,
                    onSeekBarChanged = onSeekBarChanged
                )
            }
        }
    }
}
