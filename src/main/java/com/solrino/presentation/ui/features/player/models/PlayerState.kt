package com.solrino.presentation.ui.features.player.models

import com.solrino.presentation.R
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.GoBackAction
import com.solrino.presentation.model.language.LanguageViewData
import com.solrino.presentation.ui.features.player.trackplayer.PlaybackSpeedViewData

/**
 * The track player's state: Uninitialised until the player is set up, Loaded while it can play,
 * Error after a failed load, holding what the retry needs.
 */
sealed class PlayerState {
    object Uninitialised : PlayerState()

    /**
     * Times are in ms. closePlayerIcon is the drawable of the close button: a down arrow, or a
     * back arrow for a track with its own main action.
     */
    data class Loaded(
        val isPlayerEnabled: Boolean = false,
        val isPlaying: Boolean = false,
        val isAutoPlayEnabled: Boolean = false,
        val canSwitchSpeaker: Boolean = false,
        val currentTrack: CurrentTrackState = CurrentTrackState.Loading,
        val isTranscriptOpen: Boolean = false,
        val currentTimer: Long = 0L,
        val totalDuration: Long = 0L,
        val playbackSpeed: PlaybackSpeedViewData = PlaybackSpeedViewData.ONE,
        val hasNextMedia: Boolean = false,
        val hasPreviousMedia: Boolean = false,
        val closePlayerIcon: Int = R.drawable.ic_arrow_down,
        val onPlaylistClickedAction: GlobalAction = GoBackAction,
        val currentLanguage: LanguageViewData? = null,
        val availableLanguages: List<LanguageViewData> = emptyList(),
        val analytics: Map<String, String> = emptyMap()
    ) : PlayerState()

    data class Error(
        val tour: String,
        val track: String?,
        val language: String
    ) : PlayerState()
}
