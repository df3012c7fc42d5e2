/*
 * Renders the portrait track player as two layers cross-faded by one MutableTransitionState: a
 * full-screen video layer, and a scrollable page with the video, top bar, controls and optional
 * extra content. A mini player also slides in from the top once the extra content is scrolled up.
 * TrackPlayerViewsPortraitFormat owns the full-screen flag and flips it on a tap anywhere, or by
 * itself after about three one-second ticks of playback while the page is at scroll position zero.
 * It reports each change through onFullScreenClicked or onFullScreenDismissed.
 * TrackPlayerContentPortraitFormat receives the transition and scroll states from it, and tracks
 * where the extra content sits on screen to decide whether to show the mini player.
 */
package com.solrino.presentation.ui.features.player.trackplayer.portrait

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.features.player.components.PlayerTopBarView
import com.solrino.presentation.ui.features.player.components.PlayerVideoViewPortraitFormat
import com.solrino.presentation.ui.features.player.components.VideoPlayerViewPortraitFormat
import com.solrino.presentation.ui.features.player.miniplayer.MiniPlayerComponent
import com.solrino.presentation.ui.features.player.models.PlayerState
import kotlinx.coroutines.delay

/**
 * Playback values are copied into local state keyed on their source, so a new playerState value
 * replaces them, while the full-screen flag and its counter survive such updates.
 */
@Composable
fun TrackPlayerViewsPortraitFormat(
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
    onFullScreenDismissed: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
) {
    // Keyed on playerState.currentTimer, so each new position from the player replaces the
    // remembered copy.
    var currentTimer by remember(playerState.currentTimer) { mutableStateOf(playerState.currentTimer) }
    // Counts ticks spent playing outside full screen, feeding the automatic switch below.
    var fullScreenTimer by remember { mutableStateOf(0) }
    var isPlaying by remember(playerState.isPlaying) { mutableStateOf(playerState.isPlaying) }
    // Single source of truth for full screen, pushed into transitionState.targetState on each
    // recomposition.
    var isFullScreen by remember { mutableStateOf(false) }
    val systemUiController = rememberSystemUiController()
    val statusBarColor: Color by animateColorAsState(
        targetValue = LocalSolrinoColors.current.extendedPalette.soulages.copy(alpha = 0.1f),
    )
    val scrollState: ScrollState = rememberScrollState()
    val transitionState: MutableTransitionState<Boolean> =
        remember { MutableTransitionState(false) }
    // Assigned on every recomposition so the transition follows isFullScreen whichever path
    // changed it, the tap handler or the tick effect.
    transitionState.targetState = isFullScreen
    // True while the full-screen layer is still fading in or out; taps are ignored then, so a
    // second tap cannot reverse a half-finished fade.
    val isTransitionRunning by remember {
        derivedStateOf { !transitionState.isIdle }
    }

    // Keyed on Unit, this runs once, so it applies the color read at launch, and later changes of
    // the animated color do not reach the status bar.
    LaunchedEffect(key1 = Unit) {
        systemUiController.setStatusBarColor(
            color = statusBarColor,
            darkIcons = false,
        )
    }

    var clock by remember { mutableIntStateOf(0) }

    // Each change of clock restarts this effect, giving a tick about once a second; the modulo
    // keeps it cycling 0 to 9, so every tick is still a new key.
    LaunchedEffect(key1 = clock) {
        delay(1_000L)
        clock = (clock + 1) % 10
    }

    // Switches to full screen after a few ticks of playback while the page is not scrolled.
    LaunchedEffect(key1 = isPlaying, key2 = clock) {
        // The effect also runs at first composition and whenever isPlaying flips, so a track
        // already playing counts 1 at launch, 2 after one second and 3 after two, reaching full
        // screen about two seconds in.
        if (isPlaying && !isFullScreen) {
            fullScreenTimer++
        }
        // If the page is scrolled or still moving, the count keeps rising past 3, and full screen
        // fires on the first tick after the page is back at the top and still.
        if (fullScreenTimer >= 3 &&
            !isFullScreen &&
            !scrollState.isScrollInProgress &&
            scrollState.value == 0
        ) {
            isFullScreen = true
            // Reset here and on a tap dismiss, so after a tap dismisses full screen, three more playing ticks
            // bring it back.
            fullScreenTimer = 0
            onFullScreenClicked()
        }
    }

    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .pointerInput(Unit) {
                // Passing onDoubleTap, even empty, makes detectTapGestures hold each single tap
                // until the double-tap timeout passes, and a double tap toggles nothing.
                detectTapGestures(
                    onDoubleTap = { },
                    onTap = {
                        if (!isTransitionRunning) {
                            // Entering full screen by tap leaves fullScreenTimer as it was; it is
                            // not incremented while in full screen and is cleared on this dismiss.
                            if (isFullScreen) {
                                isFullScreen = false
                                fullScreenTimer = 0
                                onFullScreenDismissed()
                            } else {
                                isFullScreen = true
                                onFullScreenClicked()
                            }
                        }
                    },
                )
            },
    ) {
        // The caller's modifier is applied here, not on the tap-handling Box.
        TrackPlayerContentPortraitFormat(
            modifier = modifier,
            currentTimer = currentTimer,
            playerState = playerState,
            track = track,
            isPlaying = isPlaying,
            extraContent = extraContent,
            onCloseClicked = onCloseClicked,
            onMenuClicked = onMenuClicked,
            onNextTrackClicked = onNextClicked,
            onPreviousTrackClicked = onPreviousClicked,
            onPlayPauseClicked = onPlayPauseClicked,
            onSeekBarChanged = onSeekBarChanged,
            onConfigurePlayer = onConfigurePlayer,
            onPlaylistClicked = onPlaylistClicked,
            onRouteButtonClicked = onRouteButtonClicked,
            onGoForward10Clicked = onGoForward10Clicked,
            onGoBackward10Clicked = onGoBackward10Clicked,
            onAction = onAction,
            transitionState = transitionState,
            scrollState = scrollState,
        )
    }
}

/**
 * Holds no full-screen flag of its own: it reads transitionState for the two cross-faded layers
 * and scrolls with the hoisted scrollState, which keeps its offset while the page layer is hidden.
 */
@Composable
fun TrackPlayerContentPortraitFormat(
    modifier: Modifier = Modifier,
    playerState: PlayerState.Loaded,
    track: TrackModel,
    currentTimer: Long,
    isPlaying: Boolean,
    extraContent: List<ComponentViewData>,
    onPreviousTrackClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
    onMenuClicked: () -> Unit,
    onSeekBarChanged: (Long) -> Unit,
    onConfigurePlayer: (PlayerView) -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
    scrollState: ScrollState,
    transitionState: MutableTransitionState<Boolean>,
) {
    val density = LocalDensity.current
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // Converted to pixels so it can seed extraContentPosition, which onGloballyPositioned reports
    // in pixels.
    val screenHeightPx = with(density) { screenHeight.dp.toPx() }
    // Starts at the screen bottom so the mini player stays hidden before the extra content is
    // first laid out; with no extra content it never changes.
    var extraContentPosition by remember { mutableFloatStateOf(screenHeightPx) }
    // The mini player is shown once the extra content has been scrolled close to the top.
    val isMediaContentVisible by remember(extraContentPosition) {
        // The 320 is compared in pixels, not dp, so at a density of 2 the switch happens when the
        // extra content's top is 160 dp from the top of the root.
        derivedStateOf { extraContentPosition >= 320f }
    }
    // On an 800 dp screen the player block is 720 dp tall when there is extra content, leaving 80
    // dp of it visible below, and 736 dp otherwise.
    val playerContentSize = (screenHeight * if (extraContent.isNotEmpty()) 0.9 else 0.92).dp

    Box(modifier = modifier.fillMaxSize()) {
        // Full-screen layer, driven directly by the shared transitionState, so its fade-in starts
        // as soon as isFullScreen turns true.
        AnimatedVisibility(
            visibleState = transitionState,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(screenHeight.dp),
            ) {
                PlayerVideoViewPortraitFormat(
                    Modifier.fillMaxSize(),
                    4,
                    onConfigurePlayer,
                )
            }
        }

        // Keyed on currentState, which changes only when the full-screen fade completes, so this
        // layer fades out after the full-screen layer is in and fades back only after it has gone.
        AnimatedVisibility(
            visible = !transitionState.currentState,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The scroll modifier gives the column unbounded height, so the Box's height comes
            // from height(playerContentSize) rather than fillMaxSize.
            Column(modifier = Modifier.verticalScroll(scrollState)) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .height(playerContentSize),
                ) {
                    PlayerVideoViewPortraitFormat(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(playerContentSize),
                        onConfigurePlayer = onConfigurePlayer,
                    )
                    // Drawn over the top of the video on a gradient from the palette color to
                    // transparent; its status-bar padding keeps the icons below the system bar.
                    PlayerTopBarView(
                        Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        LocalSolrinoColors.current.extendedPalette.soulages,
                                        Color.Transparent,
                                    ),
                                ),
                            )
                            .statusBarsPadding()
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                        playerState.closePlayerIcon,
                        track.header,
                        onCloseClicked,
                        onMenuClicked,
                    )
                    // The gradient is transparent down to 48% of the controls' height, reaches 80%
                    // opacity at 71% and is fully opaque from 89%, so the lower controls sit on a
                    // solid base.
                    VideoPlayerViewPortraitFormat(
                        Modifier
                            .align(Alignment.Center)
                            .background(
                                Brush.verticalGradient(
                                    0.48f to LocalSolrinoColors.current.extendedPalette.soulages.copy(alpha = 0f),
                                    0.71f to LocalSolrinoColors.current.extendedPalette.soulages.copy(alpha = 0.8f),
                                    0.89f to LocalSolrinoColors.current.extendedPalette.soulages,
                                ),
                            ),
                        track,
                        isPlaying,
                        onPlayPauseClicked,
                        playerState.hasPreviousMedia,
                        onPreviousTrackClicked,
                        playerState.hasNextMedia,
                        onNextTrackClicked,
                        currentTimer,
                        playerState.totalDuration,
                        onSeekBarChanged,
                        onPlaylistClicked,
                        onRouteButtonClicked,
                        onGoForward10Clicked,
                        onGoBackward10Clicked,
                    )
                }
                // The position is tracked only when there is extra content; positionInRoot().y is
                // its top edge in pixels and shrinks as the column scrolls up.
                if (extraContent.isNotEmpty()) {
                    PageContainer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .onGloballyPositioned { coordinates ->
                                extraContentPosition = coordinates.positionInRoot().y
                            },
                    ) {
                        // Calls a two-argument function of the same name and invokes the content
                        // it returns with the container's lambda argument.
                        TrackPlayerContentPortraitFormat(extraContent, onAction)(it)
                    }
                }
            }
        }

        // The offset of minus the full height starts and ends the slide just above its place, so
        // the mini player drops in from the top edge.
        AnimatedVisibility(
            visible = !isMediaContentVisible,
            modifier = Modifier.fillMaxWidth(),
            enter = slideInVertically { -it } + fadeIn(),
            exit = slideOutVertically { -it } + fadeOut(),
        ) {
            // Shares currentTimer and isPlaying with the page controls, so both show the same
            // position and play state.
            MiniPlayerComponent(
                track.formattedSubtitle,
                track.formattedTitle,
                track.formattedLocation,
                isPlaying,
                track.isPlayable,
                false,
                currentTimer,
                playerState.totalDuration,
                onCloseClicked,
                onPlayPauseClicked,
                onNextTrackClicked,
                { },
            )
        }
    }
}
