/*
 * Embeds a Media3 PlayerView in a Compose layout and hands the view to the caller so a player can
 * be attached. PlayerVideoView centres the video at full width and lays a small fullscreen button
 * over its bottom-right corner. SimplePlayerView shows only the video. In both, the built-in
 * controls are off, and the caller's callback runs in the AndroidView factory after these
 * defaults, so it can override them.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
import androidx.media3.ui.PlayerView

import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.getTranslation

@Composable
fun PlayerVideoView(
    modifier: Modifier = Modifier,
    onConfigurePlayer: (PlayerView) -> Unit,
    onFullScreenClicked: () -> Unit
) {
    // Filling the width and centring the content keeps letterbox bars even, and the button column,
    // as a later child, is drawn over the video.
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The factory runs once, when the view enters composition, so onConfigurePlayer is called
        // once per PlayerView, and a different lambda passed on a later recomposition is not
        // invoked.
        AndroidView(
            factory = {
                val playerView = PlayerView(it)
                playerView.apply {
                    useController = false
                    // FIT keeps the video's aspect ratio and scales it to fit inside the bounds,
                    // leaving bars along the sides that do not match.
                    resizeMode = RESIZE_MODE_FIT
                    onConfigurePlayer(this)
                }
            },
            modifier = Modifier.align(Alignment.Center)
        )

        // Aligned to BottomEnd with 8 dp padding, the column places the 28 dp button 8 dp in from
        // the video area's bottom-right corner.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(8.dp)
                .height(IntrinsicSize.Max)
                .align(Alignment.BottomEnd)
        ) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .clickable(onClick = onFullScreenClicked)
                    .size(28.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        color = LocalSolrinoColors.current
                            .extendedPalette
                            .soulages
                            .copy(alpha = 0.5f)
                    )
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_full_screen),
                    contentDescription = getTranslation("generic.fullscreen"),
                )
            }
        }
    }
}

@Composable
fun SimplePlayerView(
    modifier: Modifier,
    onConfigurePlayer: (PlayerView) -> Unit
) {
    AndroidView(
        factory = {
            val playerView = PlayerView(it)
            playerView.apply {
                // FIXED_HEIGHT keeps the view's height and derives the width from the video's
                // aspect ratio.
                resizeMode = RESIZE_MODE_FIXED_HEIGHT
                useController = false
                onConfigurePlayer(this)
            }
        },
        modifier = modifier
    )
}
