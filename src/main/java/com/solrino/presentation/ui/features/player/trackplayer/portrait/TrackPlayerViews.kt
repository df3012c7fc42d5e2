package com.solrino.presentation.ui.features.player.trackplayer.portrait

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import com.solrino.domain.model.component.type.MediaTypeModel
import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.ui.designsystem.components.PlayerComponentFactory
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.KeepScreenOn
import com.solrino.presentation.ui.features.player.components.AudioPlayerView
import com.solrino.presentation.ui.features.player.components.PlayerTopBarView
import com.solrino.presentation.ui.features.player.components.PlayerTranscriptTopBarView
import com.solrino.presentation.ui.features.player.components.TrackSeekBarView
import com.solrino.presentation.ui.features.player.components.TranscriptionControlView
import com.solrino.presentation.ui.features.player.components.VideoPlayerView
import com.solrino.presentation.ui.features.player.miniplayer.MiniPlayerComponent
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.domain.model.player.PlayerTranscriptItemModel

/**
 * This file contains the UI components for the portrait mode of the track player.
 * It handles displaying the track's metadata, media player, controls, and extra content
 * components in a portrait orientation.
 */

/**
 * The main composable for the track player in portrait mode.
 * It orchestrates the display of top bar, media player, controls, and extra components.
 *
 * @param modifier Modifier for the scrollable content column.
 * @param playerState The current state of the player.
 * @param extraContent List of components to display below the player.
 * @param onCloseClicked Callback for when the close button is clicked.
 * @param onMenuClicked Callback for when the menu button is clicked.
 * @param onNextTrackClicked Callback for when the next track button is clicked.
 * @param onPreviousTrackClicked Callback for when the previous track button is clicked.
 * @param onPlayPauseClicked Callback for when the play/pause button is clicked.
 * @param onSeekBarChanged Callback for when the seek bar value changes.
 */
@Composable
fun TrackPlayerContent(
    modifier: Modifier = Modifier,
    track: TrackModel,
    playerState: PlayerState.Loaded,
    extraContent: List<ComponentViewData>,
    currentTimer: Long,
    isPlaying: Boolean,
    onPreviousTrackClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    onSeekBarChanged: (Long) -> Unit,
    onConfigurePlayer: (PlayerView) -> Unit,
    onFullScreenClicked: () -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onOpenTranscriptClicked: () -> Unit,
) {
    val density = LocalDensity.current
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Starting at the full screen height in pixels keeps the mini player hidden until the extra
    // content has been laid out, as long as the screen is taller than 320 px. When there is no
    // extra content, the PageContainer is never composed and this value never changes.
    var extraContentPosition by remember { mutableFloatStateOf(with(density) { screenHeight.toPx() }) }

    // Rebuilt whenever the track's media type changes, so switching between audio and video tracks
    // swaps the player view below.
    val mediaType by remember(track.mediaType) { mutableStateOf(track.mediaType) }

    // The media content counts as visible while the top of the extra content
    // is at or below this window position (in pixels).
    val isMediaContentVisible by remember(extraContentPosition) {
        derivedStateOf {
            // This compares raw pixels, so the switch point depends on density. At a density of
            // 3.0, the mini player appears once the extra content's top rises above about 107 dp
            // from the window top.
            extraContentPosition >= 320f
        }
    }

    // This flag decides both whether the PageContainer is composed and how tall the media area is.
    // On an 800 dp screen the media area is 632 dp (0.79) with extra content and 696 dp (0.87)
    // without.
    val isExtraContentEmpty = extraContent.isEmpty()

    // Calculate the height for the media content
    val defaultMediaContentHeight = (screenHeight.value * (if (!isExtraContentEmpty) 0.79 else 0.87)).dp

    // The mini player is declared after the scrolling column, so it is drawn on top of it,
    // anchored to the top start.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The caller's modifier lands here, so padding such as the system bar padding added by
        // TrackPlayerViews applies to the scrolling content but not to the mini player overlay.
        Column(
            modifier = modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Top Bars
                PlayerTopBarView(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 12.dp),
                    leftIcon = playerState.closePlayerIcon,
                    title = track.header,
                    onCloseClicked = onCloseClicked,
                    onMenuClicked = onMenuClicked,
                )

                // Dynamic Media Content (audio or video player)
                val mediaModifier =
                    Modifier
                        .fillMaxWidth()
                        .height(defaultMediaContentHeight)
                        .let { if (track.blocks.isEmpty()) it.navigationBarsPadding() else it }
                // Media types other than AUDIO and VIDEO render no player. Only the top bar and
                // any extra content are shown.
                when (mediaType) {
                    MediaTypeModel.AUDIO -> {
                        AudioPlayerView(
                            modifier = mediaModifier,
                            track = track,
                            isPlaying = isPlaying,
                            hasTranscription = track.transcription.isNotEmpty(),
                            onPlayPauseClicked = onPlayPauseClicked,
                            canPlayPrevious = playerState.hasPreviousMedia,
                            onPlayPreviousClicked = onPreviousTrackClicked,
                            canPlayNext = playerState.hasNextMedia,
                            onPlayNextClicked = onNextTrackClicked,
                            onRouteButtonClicked = onRouteButtonClicked,
                            currentTimer = currentTimer,
                            totalDuration = playerState.totalDuration,
                            onSeekBarChanged = onSeekBarChanged,
                            onPlaylistClicked = onPlaylistClicked,
                            onAction = onAction,
                            onGoForward10Clicked = onGoForward10Clicked,
                            onGoBackward10Clicked = onGoBackward10Clicked,
                            onOpenTranscriptClicked = onOpenTranscriptClicked,
                        )
                    }
                    MediaTypeModel.VIDEO -> {
                        // Only the video view receives onConfigurePlayer and onFullScreenClicked.
                        // Only the audio view receives onAction.
                        VideoPlayerView(
                            modifier = mediaModifier,
                            track = track,
                            isPlaying = isPlaying,
                            hasTranscription = track.transcription.isNotEmpty(),
                            onPlayPauseClicked = onPlayPauseClicked,
                            canPlayPrevious = playerState.hasPreviousMedia,
                            onPlayPreviousClicked = onPreviousTrackClicked,
                            canPlayNext = playerState.hasNextMedia,
                            onPlayNextClicked = onNextTrackClicked,
                            currentTimer = currentTimer,
                            totalDuration = playerState.totalDuration,
                            onSeekBarChanged = onSeekBarChanged,
                            onConfigurePlayer = onConfigurePlayer,
                            onFullScreenClicked = onFullScreenClicked,
                            onPlaylistClicked = onPlaylistClicked,
                            onRouteButtonClicked = onRouteButtonClicked,
                            onGoForward10Clicked = onGoForward10Clicked,
                            onGoBackward10Clicked = onGoBackward10Clicked,
                            onOpenTranscriptClicked = onOpenTranscriptClicked,
                        )
                    }
                    else -> {}
                }
            }
            // Only show extra content if it's not empty
            if (!isExtraContentEmpty) {
                // Records the window y of the top of the extra content after each layout,
                // including while the column scrolls. This is what drives the mini player in and
                // out as the user scrolls.
                PageContainer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { layoutCoordinates ->
                                extraContentPosition = layoutCoordinates.positionInWindow().y
                            },
                ) { specs ->
                    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp)) {
                        // Progress reports from the extra components are ignored on this screen.
                        PlayerComponentFactory(
                            pageContainerSpecs = specs,
                            components = extraContent,
                            onAction = onAction,
                            onRequestLoadMore = { _, _ -> },
                        )
                    }
                }
            }
        }

        // Offsets of minus the full height make the mini player slide in from above the top edge
        // and slide back out the same way.
        AnimatedVisibility(
            visible = !isMediaContentVisible,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInVertically(initialOffsetY = { -it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
        ) {
            // The mini player here is shown over the open player, so it is not closeable and
            // opening the content does nothing.
            MiniPlayerComponent(
                title = track.formattedSubtitle,
                subtitle = track.formattedTitle,
                location = track.formattedLocation,
                isPlaying = isPlaying,
                isPlayable = track.isPlayable,
                isCloseable = false,
                currentTime = currentTimer,
                totalTime = playerState.totalDuration,
                onCloseClicked = onCloseClicked,
                onPlayPauseClicked = onPlayPauseClicked,
                onNextClicked = onNextTrackClicked,
                onContentClicked = {},
            )
        }
    }
}

/**
 * Full screen transcript view with the current phrase highlighted and auto-scrolled, plus a seek
 * bar and playback controls pinned below.
 */
@Composable
private fun TranscriptionPlayerContent(
    track: TrackModel,
    onCloseClicked: () -> Unit,
    currentTimer: Long,
    playerState: PlayerState.Loaded,
    onSeekBarChanged: (Long) -> Unit,
    isPlaying: Boolean,
    onPlayPauseClicked: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onTranscriptionPhraseClicked: (Long) -> Unit,
) {
    KeepScreenOn()
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PlayerTranscriptTopBarView(
            title = track.formattedTitle,
            subtitle = track.formattedSubtitle,
            onCloseClicked = onCloseClicked,
        )
        // The weight gives the transcript all height left after the top bar and controls, so the
        // controls stay at the bottom however long the transcript is.
        Box(modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth().weight(1f)) {
            // TRANSCRIPTION
            val scrollState = rememberScrollState()
            // Starts negative so the first scroll target is below zero. That keeps the list at the
            // top until a playing phrase reports its position.
            var currentTextPosition by remember { mutableFloatStateOf(-320F) }
            // This is half the screen height in dp, subtracted from the phrase position. With a
            // height of 800 the center is 400, so a phrase at y 1400 scrolls the list to 1000.
            val screenCenter = LocalConfiguration.current.screenHeightDp / 2
            // Keyed on the position, so a new animation starts, cancelling any running one, only
            // when the playing phrase reports a different y. It does not restart on every timer
            // tick.
            LaunchedEffect(currentTextPosition) {
                scrollState.animateScrollTo(
                    (currentTextPosition - screenCenter.toFloat()).toInt(),
                    animationSpec = tween(500 + 300, easing = FastOutSlowInEasing),
                )
            }

            Column(
                modifier = Modifier.padding(top = 24.dp).fillMaxWidth().verticalScroll(state = scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A phrase counts as playing over the half-open range [startTime, endTime). At
                // exactly endTime it is no longer highlighted. In a gap between phrases none is
                // highlighted, and the scroll target stays where it was.
                track.transcription.forEach { item: PlayerTranscriptItemModel ->
                    val isCurrentlyPlaying =
                        playerState.currentTimer >= item.startTime &&
                            playerState.currentTimer < item.endTime

                    val textColor =
                        when {
                            isCurrentlyPlaying -> LocalSolrinoColors.current.neutral.text.colorText
                            else -> LocalSolrinoColors.current.neutral.text.colorTextMedium
                        }

                    Text(
                        text = item.phrase,
                        style =
                            LocalSolrinoTypography.current.bodyLarge.copy(
                                fontWeight = FontWeight.W600,
                            ),
                        modifier =
                            Modifier
                                .padding(vertical = 8.dp)
                                .onGloballyPositioned { layoutCoordinates ->
                                    if (isCurrentlyPlaying) {
                                        // The position is taken within the scrolling column's
                                        // content. It can therefore be used directly as a scroll
                                        // offset. If several phrases match, the last one
                                        // positioned wins.
                                        currentTextPosition =
                                            layoutCoordinates.positionInParent().y
                                    }
                                }
                                .clickable {
                                    // Tapping a phrase requests a seek to that phrase's start
                                    // time.
                                    onTranscriptionPhraseClicked(item.startTime)
                                },
                        color = textColor,
                    )
                }
            }
            // Declared after the transcript column, so this 60 dp gradient is drawn over its
            // bottom edge. It is transparent up to 48%, then reaches 0.4 alpha at 71% and 0.95 at
            // 89%.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(
                        brush =
                            Brush.verticalGradient(
                                colorStops =
                                    arrayOf(
                                        0.48f to
                                            LocalSolrinoColors.current.extendedPalette.soulages.copy(
                                                alpha = 0.0f,
                                            ),
                                        0.71f to
                                            LocalSolrinoColors.current.extendedPalette.soulages.copy(
                                                alpha = 0.4f,
                                            ),
                                        0.89f to
                                            LocalSolrinoColors.current.extendedPalette.soulages.copy(
                                                alpha = 0.95f,
                                            ),
                                    ),
                            ),
                    ).align(Alignment.BottomCenter),
            )
        }
        // CONTROLLERS
        val modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
        // Arguments are positional, so their order must match TrackSeekBarView's parameter order.
        TrackSeekBarView(track.analytics, currentTimer, playerState.totalDuration, onSeekBarChanged, modifier)
        TranscriptionControlView(
            isPlaying = isPlaying,
            onPlayPauseClicked = onPlayPauseClicked,
            onGoForward10Clicked = onGoForward10Clicked,
            onGoBackward10Clicked = onGoBackward10Clicked,
        )
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Sets up the track player for portrait orientation, managing the state
 * and rendering either the transcription or the main track player UI.
 *
 * @param modifier Modifier for the player components.
 * @param track The data model for the currently playing track.
 * @param playerState The current state of the player, holding UI-related information.
 * @param extraContent List of components to display below the player.
 * @param onCloseClicked Callback for when the close button is clicked.
 * @param onMenuClicked Callback for when the menu button is clicked.
 * @param onNextClicked Callback for when the next track button is clicked.
 * @param onPreviousClicked Callback for when the previous track button is clicked.
 * @param onPlayPauseClicked Callback for when the play/pause button is clicked.
 * @param onSeekBarChanged Callback for when the seek bar value changes.
 * @param onConfigurePlayer Callback to configure the PlayerView.
 * @param onFullScreenClicked Callback for when the fullscreen button is clicked.
 * @param onPlaylistClicked Callback for when the playlist button is clicked.
 * @param onRouteButtonClicked Callback for when the route button is clicked.
 * @param onAction Global action handler.
 * @param onGoForward10Clicked Callback to seek forward 10 seconds.
 * @param onGoBackward10Clicked Callback to seek backward 10 seconds.
 * @param onOpenTranscriptClicked Callback to open the transcript screen.
 * @param onCloseTranscriptClicked Callback to close the transcript screen.
 * @param onTranscriptionPhraseClicked Callback when a phrase in the transcript is clicked.
 */
@Composable
fun TrackPlayerViews(
    modifier: Modifier = Modifier,
    track: TrackModel,
    playerState: PlayerState.Loaded,
    extraContent: List<ComponentViewData>,
    onCloseClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onPreviousClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onSeekBarChanged: (Long) -> Unit,
    onConfigurePlayer: (PlayerView) -> Unit,
    onFullScreenClicked: () -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onOpenTranscriptClicked: () -> Unit,
    onCloseTranscriptClicked: () -> Unit,
    onTranscriptionPhraseClicked: (Long) -> Unit,
) {
    // Each holder is keyed on its playerState value, so a new holder is created whenever that
    // value changes. The children always receive the latest currentTimer, isPlaying and
    // isTranscriptOpen.
    val currentTime = remember(playerState.currentTimer) { mutableLongStateOf(playerState.currentTimer) }
    val isPlaying = remember(playerState.isPlaying) { mutableStateOf(playerState.isPlaying) }
    val isTranscriptOpen = remember(playerState.isTranscriptOpen) { mutableStateOf(playerState.isTranscriptOpen) }

    // Opening the transcript swaps out the whole main content. TrackPlayerContent and its media
    // view leave composition, so their scroll position and measured extra content position start
    // fresh when the transcript closes.
    if (isTranscriptOpen.value) {
        TranscriptionPlayerContent(
            track = track,
            onCloseClicked = onCloseTranscriptClicked,
            currentTimer = currentTime.longValue,
            playerState = playerState,
            onSeekBarChanged = onSeekBarChanged,
            isPlaying = isPlaying.value,
            onPlayPauseClicked = onPlayPauseClicked,
            onGoForward10Clicked = onGoForward10Clicked,
            onGoBackward10Clicked = onGoBackward10Clicked,
            onTranscriptionPhraseClicked = onTranscriptionPhraseClicked,
        )
    } else {
        // System bar padding is added here for the main content only. The transcript view applies
        // its own inside.
        TrackPlayerContent(
            modifier = modifier.systemBarsPadding(),
            track = track,
            playerState = playerState,
            extraContent = extraContent,
            currentTimer = currentTime.longValue,
            isPlaying = isPlaying.value,
            onPreviousTrackClicked = onPreviousClicked,
            onPlayPauseClicked = onPlayPauseClicked,
            onNextTrackClicked = onNextClicked,
            onCloseClicked = onCloseClicked,
            onMenuClicked = onMenuClicked,
            onSeekBarChanged = onSeekBarChanged,
            onConfigurePlayer = onConfigurePlayer,
            onFullScreenClicked = onFullScreenClicked,
            onPlaylistClicked = onPlaylistClicked,
            onRouteButtonClicked = onRouteButtonClicked,
            onAction = onAction,
            onGoForward10Clicked = onGoForward10Clicked,
            onGoBackward10Clicked = onGoBackward10Clicked,
            onOpenTranscriptClicked = onOpenTranscriptClicked,
        )
    }
}
