/*
 * Renders a full-screen audio player over a blurred background, driven by the state flow of
 * CSAsmrPlayerViewModel. Loading shows a spinner, Error shows a retry page, and Content shows the
 * track title, a 0–100 slider, a play/pause button and MultipleTrackPlayer, which draws nothing.
 * Slider moves and button taps go up through view model callbacks. The state the view model then
 * emits flows back into MultipleTrackPlayer, whose effects push it into a CSMultiTrackPlayer.
 * System back and the header chevron both emit OpenCSAsmrWeatherAction(true) through onAction.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.commit451.coiltransformations.BlurTransformation
import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.OpenCSAsmrWeatherAction
import com.solrino.presentation.model.action.StopBeaconDetection
import com.solrino.presentation.ui.designsystem.page.GenericErrorPage
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import com.solrino.presentation.viewmodel.beacons.CSAsmrPlayerViewModel
import com.solrino.presentation.viewmodel.beacons.csasmr.CSMediaPlayerState
import com.solrino.presentation.viewmodel.beacons.CSPlayerState
import kotlin.math.roundToInt

/**
 * Holds its own slider position instead of reading it from the view model. The position survives
 * recomposition but starts again at the midpoint whenever this composable re-enters composition.
 * Every drag reports the raw float to onValueChanged.
 */
@Composable
fun CSCustomSlider(onValueChanged: (Float) -> Unit) {
    val haptic = LocalHapticFeedback.current
    val sliderMin = 0.0f
    val sliderMax = 100.0f

    // Starts at 50, and onValueChanged is not called with this value until the user drags.
    var sliderPosition by remember { mutableStateOf(sliderMax / 2) }

    // Haptic tick when the slider reaches one of the marked positions
    LaunchedEffect(sliderPosition) {
        // The effect is keyed on sliderPosition, so it runs on every change and also once on
        // entry, where 50 is not a marked value. Slider positions are not whole numbers, so they
        // are rounded to the nearest integer before matching. For example, the 13th step sits near
        // 12.87 and rounds to 13, which triggers a tick.
        when (sliderPosition.roundToInt()) {
            0, 13, 24, 38, 49, 62, 75, 87, 100 ->
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // With steps = 100 over 0..100, the slider has 101 equal intervals of about 0.99 each, not
        // whole-number stops. This is why the haptic check above rounds the position.
        Slider(
            value = sliderPosition,
            onValueChange = {
                sliderPosition = it
                onValueChanged(it)
            },
            valueRange = sliderMin..sliderMax,
            steps = 100
        )
    }
}

@Composable
fun CSPlayerScreen(
    modifier: Modifier = Modifier,
    viewModel: CSAsmrPlayerViewModel = hiltViewModel(),
    onAction: (GlobalAction) -> Unit,
) {
    // Each new state from the view model recomposes the screen and picks a branch of the `when`
    // below.
    val state = viewModel.state.collectAsState()
    val context = LocalContext.current

    // Intercepts system back and sends the same action as the header chevron. Unlike going back
    // from the error page, it does not send StopBeaconDetection first.
    BackHandler {
        onAction(OpenCSAsmrWeatherAction(true))
    }

    Box(
        modifier = modifier.fillMaxSize()
    ) {

        // Drawn first in the Box, so it stays behind the header and content. Coil blurs the
        // drawable with radius 25 and stretches it to fill the screen.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(R.drawable.csbg)
                .transformations(BlurTransformation(context, 25F))
                .build(),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )

        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp)
        ) {

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Padding is applied before the background and the click, so the tinted rounded
                // box and its click area sit inside an 8dp margin.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_left),
                    contentDescription = "",
                    tint = LocalSolrinoColors.current.extendedPalette.laPie,
                    modifier = Modifier
                        .padding(8.dp)
                        .background(
                            color = LocalSolrinoColors.current.extendedPalette.laPie.copy(
                                alpha = .2f
                            ),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clickable {
                            onAction(OpenCSAsmrWeatherAction(true))
                        }
                )
                // Centered across the full header width, independent of the chevron at the start.
                Text(
                    text = "Cutty Sark ASMR",
                    style = LocalSolrinoTypography.current.bodyMedium,
                    color = LocalSolrinoColors.current.neutral.text.colorTextInverse,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            Spacer(modifier = Modifier.size(24.dp))

            // States other than Loading, Error and Content render nothing below the header.
            when (val screenModel = state.value) {
                CSPlayerState.Loading -> Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        color = LocalSolrinoColors.current.extendedPalette.white
                    )
                }

                // Retry asks the view model to load again. Going back stops beacon detection
                // before opening the weather screen, in that order.
                CSPlayerState.Error -> GenericErrorPage(
                    onRetry = { viewModel.onReadyToLoad() },
                    showBackButton = false,
                    onGoBack = {
                        onAction(StopBeaconDetection)
                        onAction(OpenCSAsmrWeatherAction(true))
                    }
                )

                is CSPlayerState.Content -> LoadedPageContent(
                    screenModel = screenModel,
                    onPlayPauseClicked = viewModel::onPlayPauseClicked,
                    onSliderMoved = viewModel::onSliderMoved
                )

                else -> {}
            }
        }
    }
}

/**
 * Emits two Columns into the caller's Column, so they stack vertically. The second Column fills
 * the remaining height and pushes the slider, button and player to the bottom.
 */
@Composable
fun LoadedPageContent(
    screenModel: CSPlayerState.Content,
    onPlayPauseClicked: () -> Unit,
    onSliderMoved: (Float) -> Unit,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = 8.dp)
    ) {
        Spacer(modifier = Modifier.height(64.dp))
        // BeaconTitle
        Text(
            text = screenModel.beaconTrackData.trackText,
            style = LocalSolrinoTypography.current.headline4,
            color = LocalSolrinoColors.current.extendedPalette.white,

            )
    }

    // The button shows pause while Playing and play while Paused. A tap only calls
    // onPlayPauseClicked, and the icon changes once the view model emits a new playerState.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize()
    ) {

        // The slider keeps its own position starting at 50, apart from screenModel.sliderState.
        CSCustomSlider(onValueChanged = onSliderMoved)
        // Buttons
        Image(
            modifier = Modifier
                .clickableWithoutRipple(
                    onClick = onPlayPauseClicked
                )
                .size(80.dp),
            painter = when (screenModel.playerState) {
                is CSMediaPlayerState.Playing -> painterResource(R.drawable.ic_pause_cs)
                is CSMediaPlayerState.Paused -> painterResource(R.drawable.ic_play_cs)
            },
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalSolrinoColors.current.extendedPalette.laPie),
        )
        // MultipleTrackPlayer draws nothing, so this spacer is the bottom margin under the button.
        Spacer(modifier = Modifier.height(56.dp))
        // Track Player
        MultipleTrackPlayer(screenModel = screenModel)
    }

}

/**
 * Bridges Compose state to a CSMultiTrackPlayer. Each LaunchedEffect re-runs only when its key
 * changes, so track loading, play/pause and volume are applied independently.
 */
@Composable
fun MultipleTrackPlayer(
    screenModel: CSPlayerState.Content,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    val context = LocalContext.current
    // Remembered without keys: one player is built per composition lifetime, using the context
    // from the first composition.
    val player = remember {
        CSMultiTrackPlayer(context)
    }

    // onDispose releases the player when this composable leaves composition, or when a different
    // lifecycleOwner is passed in.
    DisposableEffect(lifecycleOwner) {
        onDispose {
            player.release()
        }
    }

    // Reloads whenever beaconTrackData changes by equality, and once on entry. It passes the
    // current musicVolume as newZoomDepthMeters, and sets skipInitialVolume to true when the state
    // is already Playing.
    LaunchedEffect(screenModel.beaconTrackData) {
        player.loadAndPlay(
            newTrack = screenModel.beaconTrackData,
            newZoomDepthMeters = screenModel.sliderState.musicVolume,
            skipInitialVolume = screenModel.playerState == CSMediaPlayerState.Playing
        )
    }

    // Also runs once on entry, so the starting playerState is applied next to the load above.
    // Later, it runs only when the view model changes playerState.
    LaunchedEffect(screenModel.playerState) {
        when (screenModel.playerState) {
            CSMediaPlayerState.Paused -> player.pause()
            CSMediaPlayerState.Playing -> player.play()
            else -> {}
        }
    }

    // Re-applies musicVolume on every change. On entry it sends the same value that was just
    // passed to loadAndPlay.
    LaunchedEffect(screenModel.sliderState.musicVolume) {
        player.setVolume(screenModel.sliderState.musicVolume)
    }

}
