/*
 * Plays the video at a URL full screen, fixing the requested orientation and hiding the system
 * bars while this screen is shown. One ExoPlayer is built per composition and reports each batch
 * of events to VideoPlayerViewModel. The view model's state then drives VideoPlayerLandscapeView,
 * while play, pause and seek calls go straight to the player. A lifecycle observer pauses and
 * resumes playback with the host, and leaving composition releases the player. The close control
 * and system back both send GoBackAction and, if the screen was opened in landscape, switch the
 * activity back to portrait.
 */
package com.solrino.presentation.ui.features.player.trackplayer.video

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.ui.features.findActivity
import com.solrino.presentation.ui.features.player.trackplayer.VideoPlayerViewModel

@Composable
fun VideoPlayerScreen(
    onAction: (GlobalAction) -> Unit,
    videoUrl: String,
    isPortrait: Boolean,
    viewModel: VideoPlayerViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    val requestedOrientation =
        if (isPortrait) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

    // Keyed on Unit, so this runs once on entry. onDispose restores only the system bars; the
    // orientation is switched back to portrait in onCloseClicked instead.
    DisposableEffect(Unit) {
        context.setScreenOrientation(requestedOrientation)
        systemUiController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        systemUiController.isNavigationBarVisible = false
        systemUiController.isStatusBarVisible = false
        onDispose {
            systemUiController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH
            systemUiController.isNavigationBarVisible = true
            systemUiController.isStatusBarVisible = true
        }
    }

    // Created with no keys, so the same player survives recompositions. A later videoUrl value
    // does not rebuild it. prepare() only loads the media; play() comes from the ON_RESUME handler
    // below.
    val player = remember {
        val exoPlayerListener = object : Player.Listener {
            override fun onEvents(
                player: Player,
                events: Player.Events,
            ) {
                super.onEvents(player, events)
                // While the duration is still unknown, ExoPlayer returns a negative sentinel.
                // coerceAtLeast(0) turns it into 0, so the view model never sees a negative total
                // or position.
                viewModel.onPlayerUpdated(
                    isPlaying = player.isPlaying,
                    totalDuration = player.duration.coerceAtLeast(0),
                    currentTimer = player.currentPosition.coerceAtLeast(0),
                )
            }
        }

        ExoPlayer.Builder(context).build().apply {
            val mediaItem = MediaItem.Builder().setUri(videoUrl).build()
            this.setMediaItem(mediaItem)
            this.prepare()

            addListener(exoPlayerListener)
        }
    }

    // Decides from isPlaying. While buffering with play already requested, isPlaying is false, so
    // a tap calls play() again rather than pausing.
    val onPlayPauseClicked = {
        if (player.isPlaying) {
            player.pause()
        } else {
            player.play()
        }
    }
    val onSeekBarChanged: (Long) -> Unit = { progressDuration ->
        player.seekTo(progressDuration)
    }
    // Navigates back first, then requests portrait only when this screen asked for landscape. A
    // portrait launch leaves the orientation untouched.
    val onCloseClicked = {
        onAction(GoBackAction)
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            context.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }
    // Sends system back through the same close path, so the orientation is restored either way.
    BackHandler(onBack = onCloseClicked)

    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    Box(
        modifier =
        Modifier
            .clip(RectangleShape)
            .fillMaxSize(),
    ) {
        VideoPlayerLandscapeView(
            videoPlayer = player,
            onCloseClicked = onCloseClicked,
            playerState = state,
            onPlayPauseClicked = onPlayPauseClicked,
            onSeekBarChanged = onSeekBarChanged,
        )

        // When the observer is added to a lifecycle that is already resumed, it receives a
        // catch-up ON_RESUME, which starts playback as soon as the screen appears. Because the
        // effect is keyed on Unit, it keeps the lifecycle captured on its first run.
        DisposableEffect(Unit) {
            val lifecycleEventObserver =
                LifecycleEventObserver { _, event ->
                    when (event) {
                        Lifecycle.Event.ON_PAUSE -> {
                            player.pause()
                        }

                        Lifecycle.Event.ON_RESUME -> {
                            player.play()
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle.addObserver(lifecycleEventObserver)
            onDispose {
                // After release() this remembered player cannot be used again.
                player.release()
                lifecycle.removeObserver(lifecycleEventObserver)
            }
        }
    }
}

fun Context.setScreenOrientation(orientation: Int) {
    // When no Activity is found behind this Context, the request is silently dropped.
    val activity = this.findActivity() ?: return
    activity.requestedOrientation = orientation
}
