/*
 * Holds one media player state change with the current track, playback times, duration, completion
 * flag and speed; every field except state has a default.
 */
package com.solrino.presentation.ui.analytics

import com.solrino.domain.model.player.TrackModel

data class SolrinoAnalyticMediaPlayerEvent(
    val state: SolrinoAnalyticMediaPlayerState,
    val currentTrack: TrackModel? = null,
    val currentTime: Long = 0L,
    val previousTime: Long = 0L,
    val contentTime: Long = 0L,
    val trackDuration: Long = 0L,
    val isTrackCompleted: Boolean = false,
    val playbackSpeed: String = ""
)
