package com.solrino.presentation.ui.features.beacons.cuttysark

import android.media.AudioAttributes
import android.media.MediaPlayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.presentation.ui.features.beacons.CSDroneAudioViewModel

@Composable
fun CSDroneAudioPlayer(
  model: CSDroneAudioViewModel = hiltViewModel()
) {
  val state = model.playerState.collectAsState().value
  when (state) {
    is CSAudioDronePlayerState.Playing -> {
      // With an empty URL nothing is prepared or played, even though the state is Playing.
      if (state.mediaUrl.isNotEmpty()) {
        // remember keeps the same MediaPlayer across recompositions while this branch stays
        // composed with the same URL; a new URL gets a new player.
        val player = remember(state.mediaUrl) { MediaPlayer() }
        // Keyed on the player, so it is prepared once and released when it is replaced or this
        // branch leaves composition.
        DisposableEffect(player) {
          player.setAudioAttributes(
            AudioAttributes.Builder()
              .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
              .setUsage(AudioAttributes.USAGE_MEDIA)
              .build()
          )
          player.setDataSource(state.mediaUrl)
          player.prepareAsync()
          // Start looped playback once the asynchronous preparation completes
          player.setOnPreparedListener(
            object : MediaPlayer.OnPreparedListener {
              override fun onPrepared(player: MediaPlayer?) {
                player?.start()
                player?.isLooping = true
              }
            }
          )
          onDispose { player.release() }
        }
      }
    }
    else -> {}
  }
}
