/*
 * Builds a text-based track screen. A fixed top bar sits above a scrolling column that holds an
 * image carousel, track info, markdown text and optional extra components. A Box layers a sliding
 * mini player and bottom reader controls over that column. The markdown column reports its window
 * y offset on each layout pass, and a derived flag compares it to a threshold to decide whether
 * the mini player is shown. The mini player gets the shared scroll state's offset and maximum.
 * Previous, next, playlist and route clicks go straight to the reader controls.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.ui.designsystem.components.PlayerComponentFactory
import com.solrino.presentation.ui.designsystem.page.PageContainer
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.util.MDDocument
import com.solrino.presentation.ui.features.player.miniplayer.MiniPlayerComponent

/**
 * Stateless apart from scroll state and one tracked float; all track data, navigation flags and
 * callbacks come from the caller.
 */
@Composable
internal fun TextPlayerView(
    track: TrackModel,
    canPlayPrevious: Boolean,
    canPlayNext: Boolean,
    extraContent: List<ComponentViewData>,
    closePlayerIcon: Int,
    onPlayPreviousClicked: () -> Unit,
    onPlayNextClicked: () -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
    onCloseClicked: () -> Unit,
    onMenuClicked: () -> Unit,
) {

    // Configuration and density are read here to seed the tracked position before the first layout
    // pass.
    val configuration = LocalConfiguration.current
    val screenHeightDp = configuration.screenHeightDp.dp
    val density = LocalDensity.current
    val screenHeightPx = with(density) { screenHeightDp.toPx() }
    // Starting at the screen height in pixels keeps the derived flag true before any layout, so
    // the mini player starts hidden on any screen taller than 320 px.
    var extraContentPosition by remember { mutableFloatStateOf(screenHeightPx) }
    // The mini player is shown once the text content has scrolled above this window offset
    val isMediaContentVisible by remember(extraContentPosition) { derivedStateOf { extraContentPosition >= 320f } }

    // Shared by the scrolling column and the mini player arguments, so both see the same offset.
    val scrollState = rememberScrollState()

    // Fixes the overlay height below; the gradient itself is drawn in pixels.
    val gradientHeightDp = 200.dp

    // Box draws children in order, so the mini player and bottom controls paint over the scrolling
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Kept outside the scrolling column so it stays fixed while the body scrolls.
            PlayerTopBarView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 12.dp),
                leftIcon = closePlayerIcon,
                title = track.header,
                onCloseClicked = onCloseClicked,
                onMenuClicked = onMenuClicked
            )

            // Only this inner column scrolls; everything below the top bar moves with scrollState.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PlayerImageCarouselView(
                    onAction,
                    track.images,
                    Modifier
                        .fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(24.dp))

                TrackInfoView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    title = track.title,
                    subtitle = track.locationName,
                )

                Spacer(modifier = Modifier.height(16.dp))

                // positionInWindow().y is in raw pixels and drops as the user scrolls. For
                // example, if the column starts at 900 px, scrolling 600 px gives 300, which is
                // below 320, so the mini player slides in. At density 3, the 320 px threshold is
                // about 107 dp.
                Column(
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            extraContentPosition = coordinates.positionInWindow().y
                        }
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {

                    // The text width cap is the full screen width in dp.
                    MDDocument(
                        track.text,
                        style = LocalSolrinoTypography.current.bodyMedium,
                        color = LocalSolrinoColors.current.extendedPalette.laPie,
                        maxWidth = configuration.screenWidthDp.dp
                    )
                }

                // With no extra components, both this spacer and the container are skipped,
                // leaving only the trailing 68 dp spacer.
                if (extraContent.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))

                    PageContainer(
                        modifier = Modifier.fillMaxWidth(),
                        content = { spectrumSpecs ->

                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The load-more callback is an empty lambda, so only the given
                                // extraContent list is ever shown.
                                PlayerComponentFactory(
                                    spectrumSpecs,
                                    extraContent,
                                    onAction = onAction,
                                    onRequestLoadMore = { _, _ ->  })

                                // With extra content present, this and the outer spacer together
                                // add 136 dp at the end of the scroll.
                                Spacer(modifier = Modifier.height(68.dp))
                            }
                        }
                    )
                }

                Spacer(modifier = Modifier.height(68.dp))

            }
        }

        // The enter and exit transitions use the negative full height, so the mini player slides
        // in from above and leaves upward, fading as it goes.
        AnimatedVisibility(
            visible = !isMediaContentVisible,
            modifier = Modifier
                .fillMaxWidth(),
            enter = slideInVertically { -it } + fadeIn(),
            exit = slideOutVertically { -it } + fadeOut(),
        ) {
            // onCloseClicked is the only real callback; the three trailing lambdas do nothing and
            // the three flags are fixed false. The scroll offset and maximum are converted to Long
            // on each recomposition.
            MiniPlayerComponent(
                track.formattedSubtitle,
                track.formattedTitle,
                track.formattedLocation,
                false,
                false,
                false,
                scrollState.value.toLong(),
                scrollState.maxValue.toLong(),
                onCloseClicked,
                {},
                {},
                {}
            )
        }


        // Keying remember on the parameter creates a new state whenever it changes, so the value
        // always equals canPlayPrevious or canPlayNext.
        val canPlayPreviousState = remember(canPlayPrevious) { mutableStateOf(canPlayPrevious) }
        val canPlayNextState = remember(canPlayNext) { mutableStateOf(canPlayNext) }

        // Padding and systemBarsPadding come after background, so the gradient spans the full 200
        // dp while the controls are inset. With endY at 100 px, the gradient stays transparent
        // until 15 px and blends to the solid color by 100 px. The default clamp mode fills the
        // rest of the box with that color.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(gradientHeightDp)
                .align(Alignment.BottomCenter)
                .background(
                    brush = Brush.verticalGradient(
                        0.15f to Color.Transparent,
                        1f to LocalSolrinoColors.current.extendedPalette.soulages,
                        startY = 0f,
                        endY = 100f
                    )
                )
                .padding(bottom = 24.dp)
                .systemBarsPadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The route button is enabled only when the track's routeButtonContent is non-empty.
            ReaderControlView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                canPlayPrevious = canPlayPreviousState.value,
                canPlayNext =  canPlayNextState.value,
                isRouteButtonEnabled = track.routeButtonContent.isNotEmpty(),
                onPreviousTrackClicked = onPlayPreviousClicked,
                onNextTrackClicked = onPlayNextClicked,
                onPlaylistClicked = onPlaylistClicked,
                onRouteButtonClicked = onRouteButtonClicked,
            )
        }
    }

}
