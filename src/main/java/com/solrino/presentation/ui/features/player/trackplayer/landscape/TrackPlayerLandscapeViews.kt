/*
 * Renders the full-screen landscape track player as a video surface with an overlay holding a
 * title bar, playback controls, an exit button and a seek bar. The overlay fades out after three
 * seconds of playback. Entering composition hides the system bars, and
 * TrackPlayerLandscapeViewOnDispose restores them on exit. Two coroutine effects tick once per
 * second: one counts the overlay down, the other advances a local copy of the playback position
 * between updates from playerState.
 */
package com.solrino.presentation.ui.features.player.trackplayer.landscape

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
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
 * Every user action leaves through a callback; only the overlay timing and the displayed position
 * are held locally.
 */
@Composable
fun TrackPlayerLandscapeView(
    track: TrackModel,
    playerState: PlayerState.Loaded,
    onCloseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onAutoPlayClicked: () -> Unit,
    onPreviousClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onSeekBarChanged: (Long) -> Unit,
    onConfigurePlayer: (PlayerView) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on playerState.currentTimer, so each new value from the player replaces the local tick
    // count. For example, after ticking from 10_000 to 13_000, an incoming 12_500 starts a fresh
    // state at 12_500.
    var currentTimer by remember(playerState.currentTimer) {
        mutableStateOf(playerState.currentTimer)
    }

    // Seconds left before the overlay hides; it starts at 3, and a tap on the video sets it back
    // to 3.
    var controlsDelay by remember { mutableStateOf(3) }
    var isPlaying by remember(playerState.isPlaying) {
        mutableStateOf(playerState.isPlaying)
    }
    // Controls stay visible while the countdown is above zero or whenever playback is paused, so
    // pausing brings them back even after the countdown has ended.
    val areControlsVisible by remember(isPlaying, controlsDelay) {
        derivedStateOf { controlsDelay > 0 || !isPlaying }
    }

    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so the bars are hidden once on entry and not on each recomposition; a swipe
    // shows them briefly.
    DisposableEffect(Unit) {
        systemUiController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        systemUiController.isNavigationBarVisible = false
        systemUiController.isStatusBarVisible = false
        return@DisposableEffect TrackPlayerLandscapeViewOnDispose(systemUiController)
    }

    // Counts down the seconds until the controls hide while playing.
    LaunchedEffect(isPlaying, controlsDelay) {
        // Each decrement changes a key and relaunches the effect, giving a one-second loop of 3,
        // 2, 1, 0, after which it stops. If playback pauses mid-delay, the effect is cancelled and
        // the pending decrement is dropped.
        if (isPlaying && controlsDelay > 0) {
            delay(1_000)
            controlsDelay -= 1
        }
    }

    // Advances the displayed position locally while playing.
    LaunchedEffect(isPlaying, currentTimer) {
        if (isPlaying) {
            delay(1_000)
            // Uses the same relaunch loop as the countdown; a pause cancels the pending delay, so
            // the position does not advance past the pause.
            currentTimer += 1_000
        }
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier,
    ) {
        SimplePlayerView(
            modifier = Modifier
                .fillMaxSize()
                .clickableWithoutRipple {
                    // Only resets the countdown, and if it is already 3 the state is unchanged and
                    // nothing restarts. While paused, the reset value waits until playback
                    // resumes.
                    controlsDelay = 3
                },
            onConfigurePlayer = onConfigurePlayer,
        )
        AnimatedVisibility(
            visible = areControlsVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The gradient stops shade the top and bottom fifth of the overlay and leave the
            // middle clear over the video.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = *arrayOf(
                                0F to LocalSolrinoColors.current.extendedPalette.soulages,
                                0.2F to LocalSolrinoColors.current.extendedPalette.transparent,
                                0.8F to LocalSolrinoColors.current.extendedPalette.transparent,
                                1F to LocalSolrinoColors.current.extendedPalette.soulages,
                            ),
                        ),
                    )
                    .padding(24.dp)
                    .fillMaxSize(),
            ) {
                PlayerLandscapeScreenTopBarView(
                    trackTitle = track.title,
                    tourTitle = track.tourName,
                    isAutoPlayEnabled = playerState.isAutoPlayEnabled,
                    onCloseClicked = onCloseClicked,
                    onAutoPlayClicked = onAutoPlayClicked,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The two equal weights split the leftover height, centering the controls between
                // the top bar and the bottom row.
                Spacer(modifier = Modifier.weight(1f))
                LandscapeTrackControlsView(
                    isPlaying = playerState.isPlaying,
                    hasPreviousMedia = playerState.hasPreviousMedia,
                    hasNextMedia = playerState.hasNextMedia,
                    onPreviousMedia = onPreviousClicked,
                    onPlayButtonClick = onPlayPauseClicked,
                    onNextMedia = onNextClicked,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(
                    modifier = Modifier.weight(1f),
                )
                Row(
                    horizontalArrangement = Arrangement.End,
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // clickable comes before size and padding, so the whole 28dp square is
                    // tappable while the tinted background covers only the inner 20dp; a tap also
                    // calls onCloseClicked.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .clickable {
                                onCloseClicked()
                            }
                            .size(28.dp)
                            .padding(4.dp)
                            .background(
                                color = LocalSolrinoColors
                                    .current
                                    .extendedPalette
                                    .soulages
                                    .copy(alpha = 0.5F),
                            ),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_full_screen_exit),
                            contentDescription = getTranslation("generic.fullscreen"),
                        )
                        Spacer(
                            modifier = Modifier.width(4.dp),
                        )
                    }
                }
                // Shows the locally ticking currentTimer rather than playerState.currentTimer, so
                // the bar moves every second between player updates.
                TrackSeekBarView(
                    analytics = track.analytics,
                    currentTrackPosition = currentTimer,
                    trackDuration = playerState.totalDuration,
                    onSeekBarChanged = onSeekBarChanged,
                )
            }
        }
    }
}
