package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage

@Composable
fun CSPortraitVideoPlayer(videoPath: String, placeHolderURL: String) {
    val context = LocalContext.current
    val item = MediaItem.fromUri(videoPath)

    // Observe video playing status
    var isPlayingVideo by remember { mutableStateOf(false) }

    // Initialize the ExoPlayer
    val exoPlayer = remember {
        // Remembered without a key, so the player keeps the first videoPath, and the item built on
        // later recompositions is never used.
        ExoPlayer.Builder(context).build().apply {
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // This state drives both fades, so the placeholder shows until frames actually
                    // play and again whenever playback stops, such as while buffering.
                    isPlayingVideo = isPlaying // Update state when playing status changes
                }
            })
            setMediaItem(item)
            // Looping one item means playback never ends, so the placeholder does not flash
            // between loops.
            repeatMode = Player.REPEAT_MODE_ONE
            prepare()
            // Playback starts on its own once prepared, with no user action.
            playWhenReady = true
        }
    }

    // Set the video player size to match the parent container
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // AnimatedVisibility for the ExoPlayer
        AnimatedVisibility(
            visible = isPlayingVideo,
            enter = fadeIn(),  // Fade-in when the video starts
            exit = fadeOut()   // Fade-out when the video stops
        ) {
            AndroidView(
                factory = { factoryContext ->
                    PlayerView(factoryContext).apply {
                        player = exoPlayer
                        // Controls are hidden because playback starts and loops by itself.
                        useController = false
                        // Stretches to fill like the placeholder's FillBounds, so the swap keeps
                        // the same frame.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                    }
                },
                modifier = Modifier.fillMaxSize()
            )
        }

        // Outside the fading block, so the player is released when this screen leaves, not when
        // playback stops for a moment.
        DisposableEffect(Unit) {
            onDispose {
                exoPlayer.release()
            }
        }

        // AnimatedVisibility for the placeholder image
        AnimatedVisibility(
            visible = !isPlayingVideo,
            enter = fadeIn(),   // Fade-in when the placeholder appears
            exit = fadeOut()    // Fade-out when the placeholder disappears
        ) {
            AsyncImage(
                model = placeHolderURL,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
