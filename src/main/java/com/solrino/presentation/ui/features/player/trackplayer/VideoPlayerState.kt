/*
 * Video playback snapshot; the defaults describe a stopped player at zero duration.
 */
package com.solrino.presentation.ui.features.player.trackplayer

data class VideoPlayerState(
    val isPlaying: Boolean = false,
    val totalDuration: Long = 0L,
    val currentTimer: Long = 0L
)
