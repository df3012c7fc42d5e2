/*
 * Lays out the audio player as one vertical column: an image carousel, title and location text, a
 * seek bar and the playback control row, all fed from one TrackModel plus playback flags and
 * times. It holds no playback logic itself, since every click, seek and carousel action goes
 * straight to the caller's callbacks, and new state arrives only as new parameter values on
 * recomposition.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.model.action.GlobalAction

@Composable
fun AudioPlayerView(
    modifier: Modifier = Modifier,
    track: TrackModel,
    isPlaying: Boolean,
    hasTranscription: Boolean,
    onPlayPauseClicked: () -> Unit,
    canPlayPrevious: Boolean,
    onPlayPreviousClicked: () -> Unit,
    canPlayNext: Boolean,
    onPlayNextClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    currentTimer: Long,
    totalDuration: Long,
    onSeekBarChanged: (position: Long) -> Unit,
    onPlaylistClicked: () -> Unit,
    onAction: (GlobalAction) -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onOpenTranscriptClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))

        // The weight makes the carousel take whatever height the fixed-height spacers and other
        // rows leave, so it shrinks on short screens instead of pushing the controls off the
        // bottom.
        PlayerImageCarouselView(
            onAction = onAction,
            images = track.images,
            modifier = Modifier.weight(1f, fill = true).fillMaxWidth()
        )

        Spacer(Modifier.height(32.dp))

        TrackInfoView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            title = track.title,
            subtitle = track.locationName
        )
        Spacer(Modifier.height(8.dp))

        // Times go in as given, and each seek position the bar reports is passed unchanged to
        // onSeekBarChanged.
        TrackSeekBarView(
            analytics = track.analytics,
            currentTime = currentTimer,
            totalDuration = totalDuration,
            onSeekBarChanged = onSeekBarChanged,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))

        // Each remember is keyed on its own parameter, so a changed value builds a fresh state
        // holding it; for example, isPlaying going from false to true yields a new state whose
        // value is true, so these states always mirror the parameters.
        val canPlayPreviousState = remember(canPlayPrevious) { mutableStateOf(canPlayPrevious) }
        val isPlayingState = remember(isPlaying) { mutableStateOf(isPlaying) }
        val canPlayNextState = remember(canPlayNext) { mutableStateOf(canPlayNext) }

        // The route button shows only when routeButtonContent is non-empty, and the transcript
        // button follows hasTranscription.
        TrackControlsView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            canPlayPrevious = canPlayPreviousState.value,
            isPlaying = isPlayingState.value,
            isTranscriptionButtonVisible = hasTranscription,
            canPlayNext = canPlayNextState.value,
            isRouteButtonVisible = track.routeButtonContent.isNotEmpty(),
            onPreviousTrackClicked = onPlayPreviousClicked,
            onPlayPauseClicked = onPlayPauseClicked,
            onNextTrackClicked = onPlayNextClicked,
            onPlaylistClicked = onPlaylistClicked,
            onRouteButtonClicked = onRouteButtonClicked,
            onGoForward10Clicked = onGoForward10Clicked,
            onGoBackward10Clicked = onGoBackward10Clicked,
            onOpenTranscriptClicked = onOpenTranscriptClicked
        )
    }
}
