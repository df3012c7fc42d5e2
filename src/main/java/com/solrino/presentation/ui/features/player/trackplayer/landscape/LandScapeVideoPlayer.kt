/*
 * Shows a full-screen landscape video player for one URL. While on screen it requests landscape
 * orientation and hides the system bars. It builds an ExoPlayer and passes each batch of player
 * events to the view model as play state, duration and position. The play/pause button and seek
 * bar act on the player directly, and the view draws from the view model's state. Back sends
 * GoBackAction and requests portrait, and leaving composition releases the player and shows the
 * bars again.
 */
package com.solrino.presentation.ui.features.player.trackplayer.landscape

import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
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
    viewModel: VideoPlayerViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so this runs once on entry. Its onDispose makes the bars visible again but
    // leaves orientation alone; portrait is only requested in onBackClicked.
    DisposableEffect(Unit) {
        context.setScreenOrientation(
            requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE,
        )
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


    // Because remember has no keys, the player is built once with the first videoUrl, and a later
    // videoUrl is not loaded.
    val player = remember {
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                // Media3 reports an unknown duration or position as a negative value, so these are
                // clamped to 0. For example, before the media is prepared the duration is reported
                // as 0.
                viewModel.onPlayerUpdated(
                    isPlaying = player.isPlaying,
                    totalDuration = player.duration.takeIf { it >= 0 } ?: 0,
                    currentTimer = player.currentPosition.takeIf { it >= 0 } ?: 0
                )
            }
        }

        ExoPlayer.Builder(context)
            .build().apply {
                setMediaItem(
                    MediaItem.Builder()
                        .setUri(videoUrl)
                        .build(),
                )
                prepare()
                addListener(listener)
            }
    }

    // The click toggles playback based on the player's current isPlaying rather than the view
    // model's state, so it stays correct even if a state update lags.
    val onPlayPauseClicked: () -> Unit = {
        if (player.isPlaying) player.pause()
        else player.play()
    }

    // The value is a position in milliseconds, the same unit that onPlayerUpdated reports.
    val onSeekBarChanged: (Long) -> Unit = {
        player.seekTo(it)
    }

    val onBackClicked: () -> Unit = {
        onAction(GoBackAction)
        context.setScreenOrientation(SCREEN_ORIENTATION_PORTRAIT)
    }

    // System back takes the same path as the on-screen back button, so portrait is requested
    // either way.
    BackHandler(enabled = true, onBack = onBackClicked)

    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    Box(
        modifier = Modifier
            .clip(shape = RectangleShape)
            .fillMaxSize()
    ) {
        VideoPlayerLandscapeView(
            player = player,
            onBackClicked = onBackClicked,
            state = state,
            onPlayPauseClicked = onPlayPauseClicked,
            onSeekBarChanged = onSeekBarChanged
        )

        // The host lifecycle's resume and pause drive play and pause. Disposal releases the
        // player, which leaves the remembered instance unusable for the rest of this composition.
        DisposableEffect(Unit) {
            // Pause and resume playback along with the host lifecycle
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        player.play()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        player.pause()
                    }

                    else -> Unit
                }
            }
            // The owner is read once here, when the effect starts. A later change of owner does
            // not move the observer.
            val lifecycle = lifecycleOwner.lifecycle
            lifecycle.addObserver(lifecycleObserver)
            onDispose {
                player.release()
                lifecycle.removeObserver(lifecycleObserver)
            }
        }
    }
}

fun Context.setScreenOrientation(
    requestedOrientation: Int
) {
    // If no Activity is found in the context chain, the orientation request is silently skipped.
    val activity = findActivity(this) ?: return
    activity.requestedOrientation = requestedOrientation
}
