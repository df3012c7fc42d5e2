/*
 * Holds the drone audio player state for the UI, starting at Stop and then mirroring each state
 * the use case's flow emits while the view model lives.
 */
package com.solrino.presentation.ui.features.beacons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.usecase.beacons.GetCSDroneAudioStateUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CSDroneAudioViewModel(
  private val getCSDroneAudioStateUseCase: GetCSDroneAudioStateUseCase
) : ViewModel() {

  private val _playerState = MutableStateFlow<CSAudioDronePlayerState>(CSAudioDronePlayerState.Stop)

  val playerState: StateFlow<CSAudioDronePlayerState> = _playerState.asStateFlow()

  init {
    viewModelScope.launch {
      // Runs until the flow ends or viewModelScope is cancelled on clearing; StateFlow conflates a
      // state equal to the current one.
      getCSDroneAudioStateUseCase.execute().collect { _playerState.emit(it) }
    }
  }
}
