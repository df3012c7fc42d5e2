/*
 * Lays out the player screen as one column: the video surface takes whatever height is left, then
 * come the track title and location, a seek bar and the control row. It keeps no playback logic of
 * its own. Playback state arrives as parameters, and each user action is passed straight to the
 * caller's callbacks. onConfigurePlayer and onFullScreenClicked go only to PlayerVideoView; the
 * other callbacks go to the seek bar or the control row.
 */
package com.solrino.presentation.ui.features.player.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView

import com.solrino.domain.model.player.TrackModel

@Composable
fun VideoPlayerView(
    modifier: Modifier = Modifier,
    track: TrackModel,
    isPlaying: Boolean,
    hasTranscription: Boolean,
    onPlayPauseClicked: () -> Unit,
    canPlayPrevious: Boolean,
    onPlayPreviousClicked: () -> Unit,
    canPlayNext: Boolean,
    onPlayNextClicked: () -> Unit,
    currentTimer: Long,
    totalDuration: Long,
    onSeekBarChanged: (Long) -> Unit,
    onConfigurePlayer: (PlayerView) -> Unit,
    onFullScreenClicked: () -> Unit,
    onPlaylistClicked: () -> Unit,
    onRouteButtonClicked: () -> Unit,
    onGoForward10Clicked: () -> Unit,
    onGoBackward10Clicked: () -> Unit,
    onOpenTranscriptClicked: () -> Unit,
) {
    // This one size is used for the top spacer, the spacers around the video and the control row's
    // horizontal padding.
    val spaceSize = 24.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier.height(spaceSize))

        // weight(1f) gives the video all the column height the fixed-height spacers and rows leave
        // over, so it shrinks or grows with the screen.
        PlayerVideoView(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            onConfigurePlayer = onConfigurePlayer,
            onFullScreenClicked = onFullScreenClicked
        )

        Spacer(modifier = Modifier.height(spaceSize))
        // The title comes from track.title, and the subtitle is the track's locationName.
        TrackInfoView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            title = track.title,
            subtitle = track.locationName
        )
        Spacer(modifier = Modifier.height(8.dp))

        // currentTimer and totalDuration are passed on unchanged, so they must use the same unit
        // that TrackSeekBarView and onSeekBarChanged expect.
        TrackSeekBarView(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            analytics = track.analytics,
            currentTime = currentTimer,
            totalDuration = totalDuration,
            onSeekBarChanged = onSeekBarChanged
        )

        Spacer(modifier = Modifier.height(spaceSize))

        // Each state is keyed on its parameter, so a new value creates a fresh state holding it.
        // For example, isPlaying going from false to true yields a state of true, and nothing here
        // writes to these states.
        val canPlayPreviousState = remember(canPlayPrevious) { mutableStateOf(canPlayPrevious) }
        val isPlayingState = remember(isPlaying) { mutableStateOf(isPlaying) }
        val canPlayNextState = remember(canPlayNext) { mutableStateOf(canPlayNext) }

        // The route button shows only when track.routeButtonContent is non-empty, and the
        // transcript button follows hasTranscription.
        TrackControlsView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spaceSize),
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
