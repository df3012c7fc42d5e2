/*
 * Lays out the portrait player screen as a column anchored to the bottom: track title and
 * location, then a seek bar, then the playback controls. It holds no playback state of its own.
 * Every tap and seek goes straight to the caller's callbacks, and the caller recomposes it with
 * new flags and times. The route button shows only when the track's routeButtonContent is
 * non-empty. The transcription button is always hidden and has an empty handler.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.solrino.domain.model.player.TrackModel

@Composable
fun VideoPlayerViewPortraitFormat(
    modifier: Modifier,
    track: TrackModel,
    isPlaying: Boolean,
    onPlayPauseClicked: () -> Unit,
    canPlayPrevious: Boolean,
    onPlayPreviousClicked: () -> Unit,
    canPlayNext: Boolean,
    onPlayNextClicked: () -> Unit,
    currentTimer: Long,
    totalDuration: Long,
    onSeekBarChanged: (Long) -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit
) {
    // Arrangement.Bottom with fillMaxSize stacks the three sections at the bottom of the given
    // area and leaves any spare height above the track info.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        // Track Description
        TrackInfoView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            title = track.title,
            subtitle = track.locationName
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Seek Bar
        TrackSeekBarView(
            analytics = track.analytics,
            currentTime = currentTimer,
            totalDuration = totalDuration,
            onSeekBarChanged = onSeekBarChanged,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )
        // The 24 dp gap sets the control row further from the seek bar than the 8 dp gap between
        // the track info and the seek bar.
        Spacer(modifier = Modifier.height(24.dp))
        // Keyed on the incoming flag, so a fresh state holding the new value is built whenever the
        // caller passes a different value. Nothing here writes to it, so it always mirrors
        // canPlayPrevious.
        val rememberCanPlayPrevious = remember(canPlayPrevious) {
            mutableStateOf(canPlayPrevious)
        }
        // Same keyed pattern. When isPlaying flips from false to true, the key changes and the
        // state is recreated as true.
        val rememberIsPlaying = remember(isPlaying) {
            mutableStateOf(isPlaying)
        }
        // Same keyed pattern for canPlayNext, read once below as the next button's enabled flag.
        val rememberCanPlayNext = remember(canPlayNext) {
            mutableStateOf(canPlayNext)
        }
        // Buttons
        TrackControlsView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            canPlayPrevious = rememberCanPlayPrevious.value,
            isPlaying = rememberIsPlaying.value,
            isTranscriptionButtonVisible = false,
            canPlayNext = rememberCanPlayNext.value,
            isRouteButtonVisible = track.routeButtonContent.isNotEmpty(),
            onPreviousTrackClicked = onPlayPreviousClicked,
            onPlayPauseClicked = onPlayPauseClicked,
            onNextTrackClicked = onPlayNextClicked,
            onPlaylistClicked = onPlaylistClicked,
            onRouteButtonClicked = onRouteButtonClicked,
            onGoForward10Clicked = onGoForward10Clicked,
            onGoBackward10Clicked = onGoBackward10Clicked,
            onOpenTranscriptClicked = {}
        )
    }
}
