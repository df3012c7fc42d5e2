/*
 * Keeps a VideoPlayerState in a private mutable flow, exposed read-only as state; onPlayerUpdated
 * replaces all three fields from a coroutine in viewModelScope.
 */
package com.solrino.presentation.ui.features.player.trackplayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class VideoPlayerViewModel : ViewModel() {

    private val _playerState = MutableStateFlow(VideoPlayerState())
    val state: StateFlow<VideoPlayerState> = _playerState.asStateFlow()

    fun onPlayerUpdated(
        isPlaying: Boolean,
        totalDuration: Long,
        currentTimer: Long
    ) {
        viewModelScope.launch {
            // update applies the copy atomically to the latest value; since every field is
            // overwritten, the launch that runs last decides the state.
            _playerState.update {
                it.copy(
                    isPlaying = isPlaying,
                    totalDuration = totalDuration,
                    currentTimer = currentTimer
                )
            }
        }
    }
}
