/*
 * Builds the media player's control layouts in Compose: landscape transport rows, a reader row,
 * the main transport and action block, a transcription row and a seek bar with elapsed and
 * remaining time. Every view except the seek bar is stateless. It takes playing and
 * can-go-previous/next flags from the caller and passes each tap back through a callback. The
 * previous and next icons get their enable flag twice, once to clickableWithoutRipple and once to
 * getAlpha, so a disabled button is both inert and faded. All icons are tinted laPie and go
 * through mirrorIfRtl.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.solrino.presentation.R
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.designsystem.theme.Icon
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoColors
import com.solrino.presentation.ui.designsystem.theme.LocalSolrinoTypography
import com.solrino.presentation.ui.designsystem.theme.getTranslation
import com.solrino.presentation.ui.designsystem.util.mirrorIfRtl
import com.solrino.presentation.ui.designsystem.view.button.ButtonView
import com.solrino.presentation.ui.features.player.utils.clickableWithoutRipple
import com.solrino.presentation.ui.features.player.utils.formatMinSec
import app.compose2.ComposeHelpers.joinStrings

/**
 * Shows the landscape transport cluster, centred horizontally. In order it has previous track,
 * back 10, play/pause, forward 10 and next track, with 48dp gaps at the outer edges and 32dp gaps
 * around play/pause. Only the previous and next icons receive an enable flag. The skip and
 * play/pause icons pass just onClick to clickableWithoutRipple. For example, canPlayPrevious =
 * false gives the previous icon an alpha of 0.2 and its click is built with enabled false.
 */
@Composable
fun LandscapeTrackControlsView(
    modifier: Modifier = Modifier,
    canPlayPrevious: Boolean,
    isPlaying: Boolean,
    canPlayNext: Boolean,
    onPreviousTrackClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
) {
    // The two weighted spacers take the leftover width between them, so the inner row stays
    // centred whatever the outer modifier's width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both side spacers use weight 1f so the leftover width splits evenly. Changing one weight
        // would shift the cluster off centre.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 48dp size is set before clickableWithoutRipple, so the tap area matches the
            // drawn icon.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_audio_previous),
                contentDescription = getTranslation("generic.previous"),
                modifier = Modifier.size(48.dp).clickableWithoutRipple(canPlayPrevious, onPreviousTrackClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = getAlpha(canPlayPrevious))
            )
            Spacer(Modifier.width(48.dp))
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_go_backward_10),
                contentDescription = getTranslation("generic.previous"),
                modifier = Modifier.clickableWithoutRipple(onClick = onGoBackward10Clicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
            Spacer(Modifier.width(32.dp))
            // The drawable follows isPlaying: pause while playing, because a tap will pause, and
            // play otherwise. The content description joins both translations whatever the state,
            // so it does not change on toggle.
            Icon(
                imageVector = ImageVector.vectorResource(id = if(isPlaying) R.drawable.ic_audio_pause else R.drawable.ic_audio_play),
                contentDescription = joinStrings(getTranslation("generic.play"), getTranslation("generic.pause")),
                modifier = Modifier.size(64.dp).clickableWithoutRipple(onClick = onPlayPauseClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
            Spacer(Modifier.width(32.dp))
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_go_forward_10),
                contentDescription = getTranslation("generic.next"),
                modifier = Modifier.clickableWithoutRipple(onClick = onGoForward10Clicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
            Spacer(Modifier.width(48.dp))
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_audio_next),
                contentDescription = getTranslation("generic.next"),
                modifier = Modifier.size(48.dp).clickableWithoutRipple(canPlayNext, onNextTrackClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = getAlpha(canPlayNext))
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Landscape variant with only the 64dp play/pause icon, centred by the same pair of weighted
 * spacers. It has no previous, next or skip controls.
 */
@Composable
fun PlayPauseOnlyVideoLandscapeTrackControlsView(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    onPlayPauseClicked: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = if(isPlaying) R.drawable.ic_audio_pause else R.drawable.ic_audio_play),
                contentDescription = joinStrings(getTranslation("generic.play"), getTranslation("generic.pause")),
                modifier = Modifier.size(64.dp).clickableWithoutRipple(onClick = onPlayPauseClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Reader layout with two rows. The top row holds previous and next with an empty slot between
 * them. The bottom row holds the optional route button and the playlist button. It has no
 * play/pause control. Previous and next use the same enable-plus-fade pairing as the other views.
 */
@Composable
fun ReaderControlView(
    modifier: Modifier = Modifier,
    canPlayPrevious: Boolean,
    canPlayNext: Boolean,
    isRouteButtonEnabled: Boolean,
    onPreviousTrackClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_audio_previous),
                contentDescription = getTranslation("generic.previous"),
                modifier = Modifier.clickableWithoutRipple(canPlayPrevious, onPreviousTrackClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = getAlpha(canPlayPrevious))
            )
            // Together with the 56dp spacer and the trailing 24dp spacer, this leaves a 104dp gap
            // (24 + 56 + 24) between previous and next.
            Spacer(Modifier.width(24.dp))
            // An empty square the size of a play button, so previous and next sit as if a 56dp
            // control were between them.
            Spacer(Modifier.size(56.dp))
            Spacer(Modifier.width(24.dp))
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_audio_next),
                contentDescription = getTranslation("generic.next"),
                modifier = Modifier.clickableWithoutRipple(canPlayNext, onNextTrackClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = getAlpha(canPlayNext))
            )
        }
        Spacer(Modifier.height(16.dp))
        // The action row scrolls horizontally, so long translated button labels overflow by
        // scrolling rather than by clipping.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The route button is composed only when isRouteButtonEnabled is true. When it is
            // false, the row starts with the spacer and then the playlist button.
            if (isRouteButtonEnabled) {
                ButtonView(
                    size = ComponentSizeTypeViewData.SMALL,
                    type = ButtonTypeViewData.TERTIARY,
                    text = getTranslation("accessibility.mediaplayer.directions"),
                    icon = Icon.PlayerDirectionsButton,
                    onClick = onRouteButtonClicked,
                )
            }
            Spacer(
                Modifier
                    .width(24.dp)
                    .weight(1.0f)
            )
            // The playlist button is always present, whatever flags are passed.
            ButtonView(
                size = ComponentSizeTypeViewData.SMALL,
                type = ButtonTypeViewData.GHOST,
                text = getTranslation("mediaplayer.v4.button.playlist"),
                icon = Icon.Playlist,
                onClick = onPlaylistClicked
            )
        }
    }
}

/**
 * Main player block. A centred transport row holds previous, a nested skip/play/skip group and
 * next. Below it, after 24dp, is an action row: the route button when isRouteButtonVisible, the
 * transcript button when isTranscriptionButtonVisible, and then the playlist button in every case.
 * Previous and next take enable flags and faded tints. The skip and play/pause icons take only
 * their click callbacks.
 */
@Composable
fun TrackControlsView(
    modifier: Modifier = Modifier,
    canPlayPrevious: Boolean,
    isPlaying: Boolean,
    isTranscriptionButtonVisible: Boolean,
    canPlayNext: Boolean,
    isRouteButtonVisible: Boolean,
    onPreviousTrackClicked: () -> Unit,
    onPlayPauseClicked: () -> Unit,
    onNextTrackClicked: () -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onOpenTranscriptClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth with Arrangement.Center keeps the whole transport row centred within the
        // column, even though the column itself aligns children to the start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Previous is fixed at 32dp, so its tap target is that square. canPlayPrevious both
            // gates the click and picks alpha 1.0 or 0.2.
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_audio_previous),
                contentDescription = getTranslation("generic.previous"),
                modifier = Modifier
                    .size(32.dp)
                    .clickableWithoutRipple(canPlayPrevious, onPreviousTrackClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = getAlpha(canPlayPrevious))
            )
            Spacer(modifier = Modifier.width(40.dp))
            // The nested Row keeps back 10, play/pause and forward 10 as one group, with 40dp
            // spacers on each side separating it from previous and next.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The skip icons here have a null content description, unlike in the landscape and
                // transcription views, so accessibility services announce nothing for them.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_go_backward_10),
                    contentDescription = null,
                    modifier = Modifier.clickableWithoutRipple(onClick = onGoBackward10Clicked).mirrorIfRtl(),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
                Spacer(Modifier.width(32.dp))
                // The 56dp play/pause icon matches the 56dp placeholder slot in ReaderControlView.
                Icon(
                    imageVector = ImageVector.vectorResource(id = if(isPlaying) R.drawable.ic_audio_pause else R.drawable.ic_audio_play),
                    contentDescription = joinStrings(getTranslation("generic.play"), getTranslation("generic.pause")),
                    modifier = Modifier
                        .size(56.dp)
                        .clickableWithoutRipple(onClick = onPlayPauseClicked).mirrorIfRtl(),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie,
                )
                Spacer(Modifier.width(32.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_go_forward_10),
                    contentDescription = null,
                    modifier = Modifier.clickableWithoutRipple(onClick = onGoForward10Clicked).mirrorIfRtl(),
                    tint = LocalSolrinoColors.current.extendedPalette.laPie
                )
            }
            Spacer(modifier = Modifier.width(40.dp))
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_audio_next),
                contentDescription = getTranslation("generic.next"),
                modifier = Modifier
                    .clickableWithoutRipple(canPlayNext, onNextTrackClicked).mirrorIfRtl(),
                tint = LocalSolrinoColors.current.extendedPalette.laPie.copy(alpha = getAlpha(canPlayNext))
            )
        }
        Spacer(Modifier.height(24.dp))

        // Arrangement.Start packs the buttons from the leading edge. The row scrolls when they
        // overflow.
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isRouteButtonVisible) {
                ButtonView(
                    size = ComponentSizeTypeViewData.SMALL,
                    type = ButtonTypeViewData.TERTIARY,
                    text = getTranslation("accessibility.mediaplayer.directions"),
                    icon = Icon.PlayerDirectionsButton,
                    onClick = onRouteButtonClicked
                )
            }
            // The 8dp spacer sits inside the condition, so hiding the transcript button also
            // removes its leading gap.
            if (isTranscriptionButtonVisible) {
                Spacer(Modifier.width(8.dp))
                ButtonView(
                    size = ComponentSizeTypeViewData.SMALL,
                    type = ButtonTypeViewData.GHOST,
                    text = getTranslation("mediaplayer.v4.button.transcript"),
                    icon = Icon.PlayerTranscriptButton,
                    onClick = onOpenTranscriptClicked
                )
            }
            // This 8dp gap is unconditional. When both optional buttons are hidden, the playlist
            // button still starts 8dp in from the leading edge.
            Spacer(Modifier.width(8.dp))
            ButtonView(
                size = ComponentSizeTypeViewData.SMALL,
                type = ButtonTypeViewData.GHOST,
                text = getTranslation("mediaplayer.v4.button.playlist"),
                icon = Icon.Playlist,
                onClick = onPlaylistClicked
            )
        }
    }
}

/**
 * Seek bar with elapsed time on the left and negative remaining time on the right. The opt-in is
 * needed for LocalRippleConfiguration. The slider never writes its own state. onValueChange only
 * forwards the new position, so the thumb moves only when the caller recomposes with a new
 * currentTime.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackSeekBarView(
    analytics: Map<String, String>,
    currentTime: Long,
    totalDuration: Long,
    onSeekBarChanged: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on currentTime, so every new currentTime from the caller creates a fresh state holding
    // that value. Nothing in this view writes timer, so it always equals the latest currentTime.
    val timer = remember(currentTime) {
        mutableStateOf(currentTime)
    }

    // Keyed the same way on totalDuration. It is read only by the remaining-time label, while the
    // slider range uses totalDuration directly.
    val totalDurationState = remember(totalDuration) {
        mutableStateOf(totalDuration)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No ripple (a null configuration) is provided only around the Slider, so the rest of the
        // column keeps the default ripple.
        CompositionLocalProvider(
            LocalRippleConfiguration provides null
        ) {
            // Positions move as Float in the slider and as Long to the caller. With totalDuration
            // = 200, dragging to the midpoint reports 100f, and onSeekBarChanged receives 100L.
            // toLong truncates, so 99.7f becomes 99.
            Slider(
                value = timer.value.toFloat(),
                onValueChange = { onSeekBarChanged(it.toLong()) },
                modifier = Modifier.fillMaxWidth(),
                valueRange = 0f.rangeTo(totalDuration.toFloat()),
                colors = SliderDefaults.colors(
                    thumbColor = LocalSolrinoColors.current.extendedPalette.laPie,
                    activeTrackColor = LocalSolrinoColors.current.extendedPalette.laPie,
                    inactiveTrackColor = LocalSolrinoColors.current.extendedPalette.backgroundWeakGreyDarkTheme,
                )
            )
        }

        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Elapsed time is formatted from the same timer value that places the thumb, so the
            // label and thumb always agree.
            Text(
                text = formatMinSec(timer.value),
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                maxLines = 1,
                style = LocalSolrinoTypography.current.bodySmall
            )
            // Remaining time is total minus current with a "-" in front. For total 200 and current
            // 50, it shows "-" plus formatMinSec(150). If current passes total, the difference is
            // negative and goes to formatMinSec unchanged.
            Text(
                text = "-" + formatMinSec(totalDurationState.value - timer.value),
                color = LocalSolrinoColors.current.extendedPalette.laPie,
                maxLines = 1,
                style = LocalSolrinoTypography.current.bodySmall
            )
        }
    }
}

/**
 * Compact transcription-screen transport: back 10, a 64dp play/pause and forward 10, with 24dp
 * gaps. It is centred across the full width because fillMaxWidth is added to the caller's
 * modifier. None of these icons takes an enable flag, so each click passes only its callback.
 */
@Composable
fun TranscriptionControlView(
    modifier: Modifier = Modifier,
    isPlaying: Boolean,
    onPlayPauseClicked: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_go_backward_10),
            contentDescription = getTranslation("generic.previous"),
            modifier = Modifier.clickableWithoutRipple(onClick = onGoBackward10Clicked).mirrorIfRtl(),
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
        Spacer(Modifier.width(24.dp))
        // As in the other views, the drawable switches on isPlaying, while the description always
        // names both play and pause.
        Icon(
            imageVector = ImageVector.vectorResource(id = if(isPlaying) R.drawable.ic_audio_pause else R.drawable.ic_audio_play),
            contentDescription = joinStrings(getTranslation("generic.play"), getTranslation("generic.pause")),
            modifier = Modifier.size(64.dp).clickableWithoutRipple(onClick = onPlayPauseClicked).mirrorIfRtl(),
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
        Spacer(Modifier.width(24.dp))
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_go_forward_10),
            contentDescription = getTranslation("generic.next"),
            modifier = Modifier.clickableWithoutRipple(onClick = onGoForward10Clicked).mirrorIfRtl(),
            tint = LocalSolrinoColors.current.extendedPalette.laPie
        )
    }
}

// Disabled controls are drawn faded.
private fun getAlpha(isEnabled: Boolean): Float = if (isEnabled) 1.0f else 0.2f
