/*
 * Chooses one of three player layouts for the current track and connects that layout's UI events
 * to TrackPlayerViewModel. The track's portraitVideo flag is tested first, then a TEXT media type,
 * and every other track falls through to the standard TrackPlayerViews. Play/pause, seek and
 * player configuration come from the caller and reach only the portrait and default layouts.
 * Navigation, menu, playlist, route and close events go to the view model, either as method
 * references or through wrapper objects constructed anew on every call.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.ui.PlayerView
import com.solrino.domain.model.component.type.MediaTypeModel
import com.solrino.domain.model.player.TrackModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.ui.features.player.components.TextPlayerView
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.PlayerState
import com.solrino.presentation.ui.features.player.trackplayer.portrait.TrackPlayerViews
import com.solrino.presentation.ui.features.player.trackplayer.portrait.TrackPlayerViewsPortraitFormat

/**
 * Precondition: currentState must be CurrentTrackState.MediaInfo and currentPlayerState must be
 * PlayerState.Loaded, since the unchecked casts below throw ClassCastException for any other
 * value. viewModel receives every event that the explicit callbacks do not cover.
 */
@Composable
internal fun TrackPlayerScreenContent(
    currentState: CurrentTrackState,
    onAction: (GlobalAction) -> Unit,
    currentPlayerState: PlayerState,
    onPlayPauseClicked: () -> Unit,
    onSeekBarChanged: (Long) -> Unit,
    onConfigurePlayer: (PlayerView) -> Unit,
    viewModel: TrackPlayerViewModel
) {
    // Because this check runs first, a track flagged portraitVideo gets the portrait layout even
    // when its mediaType is TEXT. After this cast, currentState is smart-cast to MediaInfo, so the
    // else-if and else branches read currentTrackInfo without casting again.
    if ((currentState as CurrentTrackState.MediaInfo).currentTrackInfo.portraitVideo) {
        val currentTrackInfo: TrackModel = currentState.currentTrackInfo
        val relatedContentViewData: List<ComponentViewData> = currentState.relatedContentViewData
        // The expand callback always calls onRequestFullScreen with true, and closing full screen
        // calls onDismissFullScreen with true, the portrait pair of full-screen events.
        TrackPlayerViewsPortraitFormat(
            extraContent = relatedContentViewData,
            track = currentTrackInfo,
            playerState = (currentPlayerState as PlayerState.Loaded),
            onConfigurePlayer = onConfigurePlayer,
            onPlayPauseClicked = onPlayPauseClicked,
            onSeekBarChanged = onSeekBarChanged,
            onFullScreenClicked = { viewModel.onRequestFullScreen(true) },
            onPlaylistClicked = viewModel::onPlaylistClicked,
            onMenuClicked = viewModel::onOpenSettingsClicked,
            onNextClicked = viewModel::onNextMediaRequested,
            onPreviousClicked = OnPreviousMediaRequested(viewModel),
            onGoForward10Clicked = viewModel::onGoForward10Clicked,
            onGoBackward10Clicked = viewModel::onGoBackward10Clicked,
            onCloseClicked = OnBackClicked(viewModel),
            onAction = onAction,
            modifier = Modifier.fillMaxSize(),
            onRouteButtonClicked = viewModel::onRouteButtonClicked,
            onFullScreenDismissed = OnDismissFullScreen(viewModel)
        )
    } else if (currentState.currentTrackInfo.mediaType == MediaTypeModel.TEXT) {
        // Text tracks get no play/pause, seek or player-configuration callbacks. Only the
        // navigation, menu, playlist, route and close events are wired here.
        val currentTrackInfo: TrackModel = currentState.currentTrackInfo
        val relatedContentViewData: List<ComponentViewData> = currentState.relatedContentViewData
        // The cast in the canPlayNext argument smart-casts currentPlayerState, so the arguments
        // after it read hasPreviousMedia and closePlayerIcon directly. Next and previous
        // availability comes from the loaded player state.
        TextPlayerView(
            track = currentTrackInfo,
            canPlayNext = (currentPlayerState as PlayerState.Loaded).hasNextMedia,
            canPlayPrevious = currentPlayerState.hasPreviousMedia,
            extraContent = relatedContentViewData,
            closePlayerIcon = currentPlayerState.closePlayerIcon,
            onPlayNextClicked = OnNextMediaRequested(viewModel),
            onPlayPreviousClicked = OnPreviousMediaRequested(viewModel),
            onMenuClicked = OnOpenSettingsClicked(viewModel),
            onCloseClicked = OnBackClicked(viewModel),
            onAction = onAction,
            onPlaylistClicked = OnPlaylistClicked(viewModel),
            onRouteButtonClicked = OnRouteButtonClicked(viewModel)
        )
    } else {
        // Fallback for every track that is neither flagged portraitVideo nor of TEXT media type.
        val currentTrackInfo: TrackModel = currentState.currentTrackInfo
        val relatedContentViewData: List<ComponentViewData> = currentState.relatedContentViewData
        // Only this layout receives the transcription callbacks. Opening a transcript goes through
        // a wrapper object, while closing it and selecting a phrase are method references passed
        // straight to the view model.
        TrackPlayerViews(
            extraContent = relatedContentViewData,
            track = currentTrackInfo,
            playerState = (currentPlayerState as PlayerState.Loaded),
            onPlayPauseClicked = onPlayPauseClicked,
            onSeekBarChanged = onSeekBarChanged,
            onConfigurePlayer = onConfigurePlayer,
            onPlaylistClicked = OnPlaylistClicked(viewModel),
            onMenuClicked = OnOpenSettingsClicked(viewModel),
            onNextClicked = OnNextMediaRequested(viewModel),
            onPreviousClicked = OnPreviousMediaRequested(viewModel),
            onGoForward10Clicked = OnGoForward10Clicked(viewModel),
            onGoBackward10Clicked = OnGoBackward10Clicked(viewModel),
            onFullScreenClicked = OnRequestFullScreen(viewModel),
            onAction = onAction,
            onOpenTranscriptClicked = OnOpenTranscriptionClicked(viewModel),
            onCloseClicked = OnBackClicked(viewModel),
            modifier = Modifier.fillMaxSize(),
            onRouteButtonClicked = OnRouteButtonClicked(viewModel),
            onCloseTranscriptClicked = viewModel::onCloseTranscriptionClicked,
            onTranscriptionPhraseClicked = viewModel::onTranscriptionPhraseClicked
        )
    }
}
