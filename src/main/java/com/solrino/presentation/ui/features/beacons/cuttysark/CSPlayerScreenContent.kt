/*
 * Compose UI for a beacon-driven audio player, with a loading variant that shows the background, a
 * header and a spinner, and a loaded variant that shows the track text, a volume slider and a
 * play/pause button. The loaded screen changes no state itself: slider moves and taps go up
 * through callbacks, and the caller is expected to feed a new screen model back down. Playback
 * comes from MultipleTrackPlayer, which keeps one CSMultiTrackPlayer for its composition and
 * drives it through effects keyed on the model's track data, player state and volume. The slider
 * keeps its own position and snaps to 50 on release when it is within 38..62.
 */
package com.solrino.presentation.ui.features.beacons.cuttysark

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.compose.theme.AppUiUtils
import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
import com.solrino.presentation.R
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import com.solrino.presentation.viewmodel.beacons.csasmr.CSMediaPlayerState
import com.solrino.presentation.viewmodel.beacons.csasmr.CSWeatherPlayerScreenState
import com.solrino.presentation.viewmodel.beacons.csasmr.SoundSliderState
import app.compose2.ComposeHelpers
import kotlin.math.roundToInt

/**
 * Volume slider over 0..100 that holds its thumb position locally and reports every change,
 * including the snap on release, through onValueChanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CSCustomSlider(
    onValueChanged: (Float) -> Unit,
    sliderState: SoundSliderState
) {
    val hapticFeedback = LocalHapticFeedback.current
    // The position is seeded from sliderState.musicVolume only on first composition, so later
    // changes to that value in the model do not move the thumb.
    val sliderPosition = remember { mutableStateOf(sliderState.musicVolume) }

    // Relaunches each time the position changes and gives a long-press haptic whenever the value
    // rounds to 50, e.g. 49.6 rounds to 50 and buzzes, while 49.4 rounds to 49 and does not; the
    // snap to exactly 50 on release also triggers it.
    LaunchedEffect(sliderPosition.value) {
        if (sliderPosition.value.roundToInt() == 50) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With steps = 100 on 0..100 there are 100 interior stops, so 101 gaps of about 0.99 each,
        // and most positions are not whole numbers; onValueChangeFinished forwards the snapped
        // value again so the caller ends with the released value.
        Slider(
            value = sliderPosition.value,
            onValueChange = {
                sliderPosition.value = it
                onValueChanged(it)
            },
            onValueChangeFinished = {
                // Snap to the center when released near it
                sliderPosition.value = moveSliderToCenter(sliderPosition.value)
                onValueChanged(sliderPosition.value)
            },
            steps = 100,
            thumb = {
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(LocalSolrinoColors.current.extendedPalette.laPie, CircleShape)
                )
            },
            track = { state ->
                SliderDefaults.Track(sliderState = state)
            },
            valueRange = 0f..100f
        )
    }
}

/**
 * Placeholder shown while the player content is not ready: the same background and header as the
 * loaded screen, with a spinner in place of the track and controls.
 */
@Composable
fun CSPlayerLoadingScreen(
    context: Context,
    onBackClicked: () -> Unit
) {
    // Background image
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(R.drawable.csbg)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // The 48dp top padding and 16dp sides match the loaded screen so the header does not shift
    // when content arrives.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Header
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The back button only forwards the tap to onBackClicked and handles no navigation
            // here.
            Icon(
                painter = painterResource(R.drawable.ic_chevron_left),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .background(
                        LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f),
                        RoundedCornerShape(4.dp)
                    )
                    .clickable {
                        onBackClicked()
                    },
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
            // Aligned TopCenter inside the Box, so the title sits centered over the full width
            // while the icon stays at the start.
            Text(
                text = getTranslation("csasmr.player.title"),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 12.dp),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium,
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Fills the header Box and centers the spinner in it, drawn over the same area as the
            // icon and title.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = LocalSolrinoColors.current.extendedPalette.white)
            }
        }
    }
}

/**
 * Loaded player screen built from one PlayerContent snapshot; it reads track text, slider state
 * and player state from screenModel and reports user actions through the three callbacks without
 * changing the model.
 */
@Composable
fun CSPlayerScreenLoadedPageContent(
    context: Context,
    screenModel: CSWeatherPlayerScreenState.PlayerContent,
    nearbyBeaconsState: List<ScanResultAverageRssi>,
    onPlayPauseClicked: () -> Unit,
    onSliderMoved: (Float) -> Unit,
    onBackClicked: () -> Unit,
    beaconsFromBackendAmountState: Int,
) {
    // Background image
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(R.drawable.csbg)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // Uses the same padding and header layout as CSPlayerLoadingScreen so the two screens line up
    // when one replaces the other.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Header
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_chevron_left),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .background(
                        LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = 0.2f),
                        RoundedCornerShape(4.dp)
                    )
                    .clickable {
                        onBackClicked()
                    },
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
            Text(
                text = getTranslation("csasmr.player.title"),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 12.dp),
                color = AppUiUtils.getNeutralTextColor(LocalSolrinoColors.current),
                style = LocalSolrinoTypography.current.bodyMedium,
            )


            // This column fills the header Box and overlaps the icon and title, so the 64dp spacer
            // below keeps the track text clear of the header.
            Column(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .fillMaxSize()
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {

                //Current track name
                val currentTrackText = screenModel.beaconTrackData.trackText

                // SpaceBetween spreads the spacer, the text block and the controls down the
                // screen, which pushes the controls to the bottom.
                Spacer(modifier = Modifier.height(64.dp))

                //Current track info show case
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The enclosing column is weighted with fill = false and scrolls, so long
                    // track text scrolls in the space left over instead of pushing the slider and
                    // button off screen.
                    Text(
                        text = currentTrackText,
                        color = LocalSolrinoColors.current.extendedPalette.white,
                        style = LocalSolrinoTypography.current.headline4,
                    )
                }

                //control interface
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally

                ) {

                    // Slider moves go straight to onSliderMoved. The snap on release is reported
                    // there as well.
                    CSCustomSlider(
                        onValueChanged = onSliderMoved,
                        sliderState = screenModel.sliderState
                    )
                    // Only the Playing state shows the pause icon; every other player state shows
                    // the play icon.
                    val isPlaying = screenModel.playerState is CSMediaPlayerState.Playing
                    // Play/Pause button
                    val imagePainter =
                        painterResource(
                            id = if (isPlaying) {
                                R.drawable.ic_pause_cs
                            } else {
                                R.drawable.ic_play_cs
                            },
                        )
                    // The content description joins both the play and pause labels whatever the
                    // current state, and a tap only calls onPlayPauseClicked, so the icon changes
                    // only after the caller sends back a model with a new playerState.
                    Image(
                        painter = imagePainter,
                        contentDescription = ComposeHelpers.joinStrings(getTranslation("generic.play"), getTranslation("generic.pause")),
                        modifier = Modifier
                            .clickableWithoutRipple(onClick = onPlayPauseClicked)
                            .size(80.dp),
                        colorFilter = ColorFilter.tint(color = LocalSolrinoColors.current.extendedPalette.laPie),
                    )

                    //Bottom spacing
                    Spacer(modifier = Modifier.height(56.dp))
                }

            }

        }
    }

}

/**
 * Adds no UI and only drives audio: it keeps one CSMultiTrackPlayer for as long as it stays
 * composed and syncs it to screenModel through the effects below.
 */
@Composable
fun MultipleTrackPlayer(
    screenModel: CSWeatherPlayerScreenState.PlayerContent, owner: LifecycleOwner = LocalLifecycleOwner.current,
) {

    val context = LocalContext.current
    // Remembered with no key, so later models reuse the same player instance rather than creating
    // a new one.
    val player = remember { CSMultiTrackPlayer(context) }
    // Calls release when this leaves composition or when owner changes, which stops the player
    // from outliving the screen.
    DisposableEffect(owner) {
        onDispose {
            player.release()
        }
    }
    // Runs on first composition and again each time beaconTrackData changes, loading the new data
    // with the current volume and telling the player whether it should start playing.
    LaunchedEffect(screenModel.beaconTrackData) {
        player.loadAndPlay(
            screenModel.beaconTrackData,
            screenModel.sliderState.musicVolume,
            screenModel.playerState == CSMediaPlayerState.Playing,
        )
    }
    // Also runs once on first composition; states other than Paused and Playing leave the player
    // as it is.
    LaunchedEffect(screenModel.playerState) {
        if (screenModel.playerState == CSMediaPlayerState.Paused) {
            player.pause()
        } else if (screenModel.playerState == CSMediaPlayerState.Playing) {
            player.play()
        }
    }
    // Follows the volume stored in the model, not the slider's local position, so slider moves
    // reach the player only after the caller writes them into sliderState.
    LaunchedEffect(screenModel.sliderState.musicVolume) {
        player.setVolume(screenModel.sliderState.musicVolume)
    }

}

/**
 * Snaps release values in 38..62 inclusive to the center: 40 and 62 become 50, while 37.9 and 62.5
 * stay as they are.
 */
private fun moveSliderToCenter(value: Float): Float {
    return if (value in 38f..62f) 50f else value
}
