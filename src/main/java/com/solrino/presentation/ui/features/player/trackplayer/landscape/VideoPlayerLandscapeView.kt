/*
 * Shows a video full-screen in landscape, with an overlay on top that holds a close button, a
 * play/pause control and a seek bar. A PlayerView bound to the given Player fills the box. The
 * overlay fades in and out with a countdown in seconds, which ticks down only while playing and
 * goes back to 3 on a tap. The seek bar shows a local position that starts from playerState and
 * grows by 1,000 each second of playback.
 */
package com.solrino.presentation.ui.features.player.trackplayer.landscape

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.features.player.components.PlayPauseOnlyVideoLandscapeTrackControlsView
import com.solrino.presentation.ui.features.player.components.TrackSeekBarView
import com.solrino.presentation.ui.features.player.components.UrlVideoPlayerLandscapeScreenTopBarView
import com.solrino.presentation.ui.features.player.trackplayer.VideoPlayerState
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import kotlinx.coroutines.delay

@Composable
fun VideoPlayerLandscapeView(
    videoPlayer: Player,
    onCloseClicked: () -> Unit,
    playerState: VideoPlayerState,
    onPlayPauseClicked: () -> Unit,
    onSeekBarChanged: (Long) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on playerState.currentTimer, so each new value from state replaces the local copy;
    // between updates, the copy advances on its own.
    var currentTimer by remember(playerState.currentTimer) {
        mutableStateOf(playerState.currentTimer)
    }
    // Seconds left before the controls hide while playing
    var controlsDelay by remember { mutableStateOf(3) }
    // Re-created from playerState.isPlaying whenever that value changes, so pausing outside this
    // view stops both tickers.
    var isPlaying by remember(playerState.isPlaying) {
        mutableStateOf(playerState.isPlaying)
    }
    // Controls stay visible while the countdown is above zero, and always when paused; for
    // example, playing with controlsDelay 0 hides them.
    val areControlsVisible by remember(isPlaying, controlsDelay) {
        derivedStateOf {
            controlsDelay > 0 || !isPlaying
        }
    }

    // Each decrement changes a key and relaunches this effect, which makes a one-second loop: 3
    // reaches 0 after about three seconds of play. A change to isPlaying cancels the pending
    // delay.
    LaunchedEffect(isPlaying, controlsDelay) {
        if (isPlaying && controlsDelay > 0) {
            delay(1_000)
            controlsDelay -= 1
        }
    }

    // Same self-relaunching loop: each += 1_000 changes the currentTimer key and starts the next
    // one-second wait, until playback stops.
    LaunchedEffect(isPlaying, currentTimer) {
        if (isPlaying) {
            delay(1_000)
            currentTimer += 1_000
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The built-in Media3 controller is turned off, so only the overlay here drives playback;
        // RESIZE_MODE_FIT keeps the video's aspect ratio inside the box.
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    player = videoPlayer
                    this.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    useController = false
                }
            },
            modifier = Modifier
                .fillMaxSize()
                .clickableWithoutRipple {
                    // A tap restarts the countdown, so controls show again, or stay up, for three
                    // more seconds of playback.
                    controlsDelay = 3
                },
        )
        AnimatedVisibility(
            visible = areControlsVisible,
            enter = fadeIn(),
            exit = fadeOut(),

            ) {
            // Top bar and bottom view
            Column(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            0.0f to LocalSolrinoColors.current.extendedPalette.soulages,
                            0.2f to LocalSolrinoColors.current.extendedPalette.transparent,
                            0.8f to LocalSolrinoColors.current.extendedPalette.transparent,
                            1.0f to LocalSolrinoColors.current.extendedPalette.soulages,
                        )
                    )
                    .padding(24.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // Close button
                UrlVideoPlayerLandscapeScreenTopBarView(
                    onCloseClicked = onCloseClicked,
                    modifier = Modifier.fillMaxWidth()
                )

                // This weight and the one below it are equal, which centres the play/pause control
                // between the top bar and the seek bar.
                Spacer(modifier = Modifier.weight(1f))

                PlayPauseOnlyVideoLandscapeTrackControlsView(
                    isPlaying = playerState.isPlaying,
                    onPlayPauseClicked = onPlayPauseClicked,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.weight(1f))

                // Gets the locally ticking currentTimer rather than playerState.currentTimer, so
                // the bar moves smoothly between state updates.
                TrackSeekBarView(
                    supportedMediaGenres = mapOf(),
                    currentTimer = currentTimer,
                    totalDuration = playerState.totalDuration,
                    onSeekBarChanged = onSeekBarChanged
                )
            }
        }
    }
}
