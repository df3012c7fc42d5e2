/*
 * Plays a video full screen in landscape and lays a fading overlay over it with a close bar, a
 * play/pause button and a seek bar. Two one-second effects drive it. One counts controlsDelay down
 * so the overlay hides three seconds after it was shown while playing. The other advances a local
 * copy of the position between updates from VideoPlayerState. Tapping the video restarts the
 * countdown, and pausing keeps the overlay shown.
 */
package com.solrino.presentation.ui.features.player.trackplayer.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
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
internal fun VideoPlayerLandscapeView(
  videoPlayer: Player,
  onCloseClicked: () -> Unit,
  playerState: VideoPlayerState,
  onPlayPauseClicked: () -> Unit,
  onSeekBarChanged: (Long) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Keyed on the state's value, so each new position from playerState replaces the local ticks;
  // for example 10_000 ms becomes 12_000 after two seconds of play, until the next update resets
  // it.
  var currentTimer: Long by remember(playerState.currentTimer) { mutableStateOf(playerState.currentTimer) }
  // Seconds left before the overlay hides; at 0 the overlay is hidden while playing.
  var controlsDelay: Int by remember { mutableStateOf(3) }
  val isPlaying by remember(playerState.isPlaying) { mutableStateOf(playerState.isPlaying) }

  // True while the countdown runs or the video is paused, so a paused video never hides its
  // controls.
  val areControlsVisible by remember(isPlaying, controlsDelay) {
    derivedStateOf { controlsDelay > 0 || !isPlaying }
  }

  // Video player controls timer
  LaunchedEffect(key1 = isPlaying, key2 = controlsDelay) {
    // Each decrement changes a key and relaunches this effect, giving a 3, 2, 1, 0 countdown
    // without a loop; a pause cancels the pending delay and stops it.
    if (isPlaying && controlsDelay > 0) {
      delay(1000)
      controlsDelay -= 1
    }
  }

  // Ticks once a second while playing. The seek bar reads currentTimer, so each tick moves it
  // forward.
  LaunchedEffect(key1 = isPlaying, key2 = currentTimer) {
    // Changing currentTimer relaunches the effect, which keeps the ticks going; a pause cancels
    // the wait before the increment, so no extra second is added.
    if (isPlaying) {
      delay(1000)
      currentTimer += 1000
    }
  }

  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    // A tap anywhere on the video sets the countdown back to 3, showing the overlay again for
    // three seconds of play.
    AndroidView(
      factory = { context ->
        PlayerView(context).apply {
          player = videoPlayer
          resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
          // The built-in controller is off, so the Compose overlay is the only control surface;
          // RESIZE_MODE_FIT keeps the video's aspect ratio inside the box.
          useController = false
        }
      },
      modifier = Modifier
        .fillMaxSize()
        .clickableWithoutRipple { controlsDelay = 3 },
    )

    AnimatedVisibility(visible = areControlsVisible, enter = fadeIn(), exit = fadeOut()) {
      // The gradient shades the top and bottom fifth behind the bar and seek bar and leaves the
      // middle 60% clear.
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
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        UrlVideoPlayerLandscapeScreenTopBarView(onCloseClicked, Modifier.fillMaxWidth())

        Spacer(Modifier.weight(1f, true)) // pushes items apart

        // Reads playerState.isPlaying directly, so the button's icon follows the player state.
        PlayPauseOnlyVideoLandscapeTrackControlsView(
          Modifier.fillMaxWidth(),
          playerState.isPlaying,
          onPlayPauseClicked,
        )

        Spacer(Modifier.weight(1f, true)) // pushes items apart

        // Shows the locally ticked currentTimer, so the position moves each second between state
        // updates; seeks are handed to the caller through onSeekBarChanged.
        TrackSeekBarView(
          emptyMap(),
          currentTimer,
          playerState.totalDuration,
          onSeekBarChanged,
        )
      }
    }
  }
}
