/*
 * Shows a Media3 PlayerView that fills a top-start Box, with the built-in controls off and the
 * caller's callback run once in the factory after the defaults.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import androidx.media3.ui.PlayerView

@Composable
fun PlayerVideoViewPortraitFormat(
    modifier: Modifier = Modifier,
    aspectRatio: Int = RESIZE_MODE_FILL,
    onConfigurePlayer: (PlayerView) -> Unit
) {
    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView(
            factory = {
                val playerView = PlayerView(it)
                playerView.apply {
                    useController = false
                    // The aspectRatio value becomes the resize mode directly, and the default FILL
                    // stretches the video to the bounds whatever its aspect ratio.
                    resizeMode = aspectRatio
                    onConfigurePlayer(this)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
