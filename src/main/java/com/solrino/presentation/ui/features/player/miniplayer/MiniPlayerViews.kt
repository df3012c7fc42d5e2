/*
 * Shows a compact now-playing bar for a loaded player state. MiniPlayerScreen draws it only when
 * the current track carries media info, and passes that track's formatted text, the play flags,
 * the timer and the duration to MiniPlayerComponent. MiniPlayerComponent wraps MiniPlayerView in a
 * coloured surface and draws a thin progress bar under it. The progress comes from local state
 * that starts at the caller's timer and moves forward one second at a time while playing, so the
 * bar advances between upstream updates. Every tap is forwarded to the caller's callbacks, and
 * nothing here changes playback itself.
 */
package com.solrino.presentation.ui.features.player.miniplayer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.utils.NoRippleTheme
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import app.compose.CommonHelpers
import app.compose2.ComposeHelpers
import kotlinx.coroutines.delay

/**
 * Stacks two layers in a Box: a full-width text row, and an action row aligned to the end that
 * sits over it. IntrinsicSize.Min sets the Box height from its content, which gives the overlay's
 * fillMaxHeight a bounded height equal to the text row's.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MiniPlayerView(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    location: String,
    isPlaying: Boolean,
    isPlayVisible: Boolean,
    isCloseable: Boolean = true,
    onCloseClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onContentClicked: () -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        contentAlignment = Alignment.TopStart
    ) {
        // A tap anywhere on this row opens the content, except on the close button, which takes
        // its own clicks through IconButton.
        Row(
            modifier = Modifier
                .clickableWithoutRipple {
                    onContentClicked.invoke()
                }
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {

            CommonHelpers.addHorizontalSpacer(4f, modifier = Modifier)
            // When the bar cannot be closed, a 24dp spacer keeps a leading inset in place of the
            // button.
            if (isCloseable) {
                // Provides NoRippleTheme as the ripple configuration for the close button alone.
                CompositionLocalProvider(LocalRippleConfiguration provides NoRippleTheme) {
                    IconButton(
                        onClick = onCloseClicked, content = {
                            Image(
                                painter = painterResource(R.drawable.ic_mini_player_close),
                                contentDescription = null,
                            )
                        }
                    )
                }
            } else {
                Spacer(modifier = Modifier.width(24.dp))
            }
            // weight(1f) gives the text all remaining width, so the end of long text can run under
            // the overlaid action row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                val localColors = LocalSolrinoColors.current
                val separator = " • "
                // Joins title and location with the separator and styles the location in medium
                // grey at weight 400. For example, "Song" and "Paris" give "Song • Paris", while
                // an empty or whitespace-only location leaves just "Song" with no dangling
                // separator.
                val combined = buildAnnotatedString {
                    append(title)
                    if (location.isNotEmpty() && location.isNotBlank()) {
                        append(separator)
                        withStyle(
                            style = SpanStyle(
                                color = localColors.extendedPalette.textMediumGreyDarkTheme,
                                fontWeight = FontWeight(400)
                            )
                        ) {
                            append(location)
                        }
                    }
                }
                // The combined text is empty only when the title is empty and no location was
                // appended; in that case the line is left out.
                if (combined.isNotEmpty()) {
                    Text(
                        text = combined,
                        color = localColors.extendedPalette.laPie,
                        style = LocalSolrinoTypography.current.subtitleMedium,
                        maxLines = 1
                    )
                }
                // Only emptiness is checked here, so a whitespace-only subtitle still takes up a
                // line.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = localColors.extendedPalette.laPie,
                        style = LocalSolrinoTypography.current.overline,
                        maxLines = 1
                    )
                }

            }
        }
        val colors = LocalSolrinoColors.current
        // The gradient runs from startX 0 to endX 100 pixels, with a stop at 0.25, so it goes from
        // transparent to the surface colour over the first 25 pixels. Past endX the default clamp
        // keeps the solid colour, which hides the text underneath without a hard edge.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
                .background(
                    Brush.horizontalGradient(
                        0.0f to Color.Transparent,
                        0.25f to colors.extendedPalette.soulages,
                        startX = 0.0f,
                        endX = 100.0f
                    ),
                )
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A playable track shows pause while playing and play otherwise. A track that is not
            // playable always shows the next icon.
            val imageResource =
                if (isPlayVisible) {
                    if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_filled
                } else {
                    R.drawable.ic_audio_next
                }
            val colorFilter = ColorFilter.tint(colors.extendedPalette.laPie)
            // The toggle's description joins both the play and pause translations whatever the
            // current state is. The next button uses its own single translation.
            val contentDescription = if (isPlayVisible)
                ComposeHelpers.joinStrings(
                    getTranslation("generic.play"),
                    getTranslation("generic.pause")
                ) else
                getTranslation("generic.next")

            // Exactly one click handler is attached, so onNextClicked cannot fire while the toggle
            // is shown, and onPlayPauseClicked cannot fire while next is shown.
            val playPauseOrNextModifier = if (isPlayVisible) {
                Modifier.clickableWithoutRipple {
                    onPlayPauseClicked.invoke()
                }
            } else Modifier.clickableWithoutRipple {
                onNextClicked.invoke()
            }
            Image(
                painter = painterResource(id = imageResource),
                contentDescription = contentDescription,
                modifier = Modifier
                    .then(playPauseOrNextModifier)
                    .padding(4.dp)
                    .size(32.dp)
                    .mirrorIfRtl(),
                colorFilter = colorFilter,
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

/**
 * Maps isPlayable onto isPlayVisible. The surface uses the same soulages colour as the overlay
 * gradient, so the overlay blends into the background.
 */
@Composable
fun MiniPlayerComponent(
    title: String,
    subtitle: String,
    location: String,
    isPlaying: Boolean,
    isPlayable: Boolean,
    isCloseable: Boolean = true,
    currentTime: Long,
    totalTime: Long,
    onCloseClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onContentClicked: () -> Unit,
) {
    Surface(
        color = LocalSolrinoColors.current.extendedPalette.soulages
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            MiniPlayerView(
                modifier = Modifier.padding(vertical = 8.dp),
                title = title,
                subtitle = subtitle,
                location = location,
                isPlaying = isPlaying,
                isPlayVisible = isPlayable,
                isCloseable = isCloseable,
                onCloseClicked = onCloseClicked,
                onPlayPauseClicked = onPlayPauseClicked,
                onNextClicked = onNextClicked,
                onContentClicked = onContentClicked,
            )
            // Each state is keyed on its input, so a new currentTime, totalTime or isPlaying from
            // the caller resets the local copy. Any time counted locally is dropped in favour of
            // the caller's value.
            val playTime = remember(currentTime) { mutableStateOf(currentTime) }
            val totalPlayTime = remember(totalTime) { mutableStateOf(totalTime) }
            val isCurrentlyPlaying = remember(isPlaying) { mutableStateOf(isPlaying) }
            // The fraction is play time over total time. For example, 30000 over 120000 gives
            // 0.25. A zero total yields 0 instead of dividing by zero.
            val playPercentage by remember(playTime.value, totalPlayTime.value) {
                derivedStateOf {
                    if (totalPlayTime.value == 0L) 0.0f
                    else (playTime.value.toFloat() / totalPlayTime.value.toFloat())
                }
            }
            // Advances the local play time by one second while playing
            LaunchedEffect(isCurrentlyPlaying.value, playTime.value) {
                // The effect is keyed on playTime, so each increment relaunches it and produces a
                // new tick every second until playing stops or new inputs arrive. A key change
                // cancels the pending delay, so an outdated tick never adds time.
                if (isCurrentlyPlaying.value) {
                    delay(1000L)
                    playTime.value += 1000L
                }
            }
            // A 2dp bar drawn under the view across the full width.
            LinearProgressIndicator(
                progress = playPercentage,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                color = LocalSolrinoColors.current.extendedPalette.laPie
            )
        }
    }
}

/**
 * Draws nothing while the track is loading or in any state other than MediaInfo. isCloseable is
 * not passed, so the close button is always shown here.
 */
@Composable
fun MiniPlayerScreen(
    state: PlayerState.Loaded,
    onContentClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    val currentTrack = state.currentTrack
    if (currentTrack != CurrentTrackState.Loading && currentTrack is CurrentTrackState.MediaInfo) {
        val currentTrackInfo = currentTrack.currentTrackInfo
        MiniPlayerComponent(
            title = currentTrackInfo.formattedTitle,
            subtitle = currentTrackInfo.formattedSubtitle,
            location = currentTrackInfo.formattedLocation,
            isPlaying = state.isPlaying,
            isPlayable = currentTrackInfo.isPlayable,
            currentTime = state.currentTimer,
            totalTime = state.totalDuration,
            onCloseClicked = onCloseClicked,
            onPlayPauseClicked = onPlayPauseClicked,
            onNextClicked = onNextClicked,
            onContentClicked = onContentClicked,
        )
    }
}
