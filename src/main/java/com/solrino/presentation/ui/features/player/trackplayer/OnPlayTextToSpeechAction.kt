package com.solrino.presentation.ui.features.player.trackplayer

import com.solrino.domain.model.component.type.MediaTypeModel
import com.solrino.domain.model.player.TrackModel
import com.solrino.domain.model.player.TrackPlayerModel
import com.solrino.presentation.ui.features.player.SolrinoPlayerManager
import com.solrino.presentation.ui.features.player.models.CurrentTrackState
import com.solrino.presentation.ui.features.player.models.PlayerEvent
import com.solrino.presentation.ui.features.player.models.PlayerState

import kotlinx.coroutines.flow.update

class OnPlayTextToSpeechAction(
    private val title: String,
    private val subtitle: String,
    private val audioUrl: String,
    private val viewModel: TrackPlayerViewModel
) {

    suspend operator fun invoke() {
        // A single audio track made from the title, subtitle and audio URL, with every other field
        // left null, zero or empty.
        val trackModel = TrackModel(
            false,
            true,
            0,
            title,
            null,
            null,
            subtitle,
            subtitle,
            title,
            title,
            audioUrl,
            null,
            MediaTypeModel.AUDIO,
            null,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyMap(),
            emptyMap(),
            emptyMap(),
            emptyMap()
        )

        val tracks = listOf(trackModel)
        val trackPlayerModel = TrackPlayerModel(false, "", "", "", "", trackModel, emptyList())

        // The manager gets a one-track queue at index 0 before the state update and StartTrack
        // event, so it already holds this track when those are observed.
        SolrinoPlayerManager.isPlayerEnabled = true
        SolrinoPlayerManager.currentAvailableTracks = tracks
        SolrinoPlayerManager.currentTrackIndex = 0
        SolrinoPlayerManager.currentPlayerModel = trackPlayerModel

        // Replaces any earlier state, including Error, with a fresh Loaded; unset fields take
        // their defaults. update may rerun this lambda under contention, and setting isPlaying to
        // true again is harmless.
        viewModel._playerState.update {
            SolrinoPlayerManager.isPlaying = true
            PlayerState.Loaded(
                isPlaying = true,
                currentTrack = CurrentTrackState.MediaInfo(
                    trackInfo = trackModel
                )
            )
        }

        viewModel._playerEvent.emit(PlayerEvent.StartTrack(trackModel))
        // Runs only after StartTrack has been emitted.
        viewModel.playTextToSpeechUseCase.execute()
    }
}
