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
 * Expects currentState to be MediaInfo and currentPlayerState to be Loaded. Any other subtype
 * throws ClassCastException at the casts below. The portrait flag is checked before the TEXT media
 * type, so a portrait text track gets the portrait video layout.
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
    // This cast also smart-casts currentState for both later branches, so they read
    // currentTrackInfo and relatedContentViewData without casting again.
    if ((currentState as CurrentTrackState.MediaInfo).currentTrackInfo.portraitVideo) {
        val currentTrackInfo: TrackModel = currentState.currentTrackInfo
        val relatedContentViewData: List<ComponentViewData> = currentState.relatedContentViewData
        // Only this layout gets an expand callback. It always calls onRequestFullScreen with true;
        // closing goes through onDismissFullScreen instead.
        TrackPlayerViewsPortraitFormat(
            relatedContentViewData = relatedContentViewData,
            currentTrackInfo = currentTrackInfo,
            currentPlayerState = (currentPlayerState as PlayerState.Loaded),
            onPlayerConfig = onConfigurePlayer,
            onPlayPauseClicked = onPlayPauseClicked,
            onSeekBarChanged = onSeekBarChanged,
            onExpandScreenClicked = { viewModel.onRequestFullScreen(true) },
            onPlaylistClicked = viewModel::onPlaylistClicked,
            onOpenSettingsClicked = viewModel::onOpenSettingsClicked,
            onNextMediaRequested = viewModel::onNextMediaRequested,
            onPreviousMediaRequested = viewModel::onPreviousMediaRequested,
            onGoForward10Clicked = viewModel::onGoForward10Clicked,
            onGoBackward10Clicked = viewModel::onGoBackward10Clicked,
            onRecommendedContentClicked = viewModel::onRecommendedContentClicked,
            onAction = onAction,
            modifier = Modifier.fillMaxSize(),
            onRouteButtonClicked = viewModel::onRouteButtonClicked,
            onCloseFullscreenClicked = viewModel::onDismissFullScreen
        )
    } else if (currentState.currentTrackInfo.mediaType == MediaTypeModel.TEXT) {
        val currentTrackInfo: TrackModel = currentState.currentTrackInfo
        val relatedContentViewData: List<ComponentViewData> = currentState.relatedContentViewData
        // Text tracks get no play/pause, seek or PlayerView setup callbacks. The cast on the first
        // argument lets the following arguments read Loaded fields directly.
        TextPlayerView(
            currentTrackInfo = currentTrackInfo,
            hasNextTextAudio = (currentPlayerState as PlayerState.Loaded).hasNextMedia,
            hasPreviousTextAudio = currentPlayerState.hasPreviousMedia,
            relatedContentViewData = relatedContentViewData,
            vectorIcon = currentPlayerState.closePlayerIcon,
            onNextTextAudioRequested = viewModel::onNextMediaRequested,
            onPreviousTextAudioRequested = viewModel::onPreviousMediaRequested,
            onOpenSettingsClicked = viewModel::onOpenSettingsClicked,
            onCloseFullscreenClicked = viewModel::onDismissFullScreen,
            onAction = onAction,
            onRecommendedContentClicked = viewModel::onRecommendedContentClicked,
            onRouteButtonClicked = viewModel::onRouteButtonClicked
        )
    } else {
        val currentTrackInfo: TrackModel = currentState.currentTrackInfo
        val relatedContentViewData: List<ComponentViewData> = currentState.relatedContentViewData
        // Only this branch wires the transcription open, close and phrase callbacks to the view
        // model.
        TrackPlayerViews(
            relatedContentViewData = relatedContentViewData,
            currentTrackInfo = currentTrackInfo,
            currentPlayerState = (currentPlayerState as PlayerState.Loaded),
            onPlayPauseClicked = onPlayPauseClicked,
            onSeekBarChanged = onSeekBarChanged,
            onPlayerConfig = onConfigurePlayer,
            onPlaylistClicked = viewModel::onPlaylistClicked,
            onOpenSettingsClicked = viewModel::onOpenSettingsClicked,
            onNextMediaRequested = viewModel::onNextMediaRequested,
            onPreviousMediaRequested = viewModel::onPreviousMediaRequested,
            onGoForward10Clicked = viewModel::onGoForward10Clicked,
            onGoBackward10Clicked = viewModel::onGoBackward10Clicked,
            onRecommendedContentClicked = viewModel::onRecommendedContentClicked,
            onAction = onAction,
            onTranscriptionClicked = viewModel::onTranscriptionClicked,
            onCloseFullscreenClicked = viewModel::onDismissFullScreen,
            modifier = Modifier.fillMaxSize(),
            onRouteButtonClicked = viewModel::onRouteButtonClicked,
            onCloseTranscriptionClicked = viewModel::onCloseTranscriptionClicked,
            onTranscriptionPhraseClicked = viewModel::onTranscriptionPhraseClicked
        )
    }
}
