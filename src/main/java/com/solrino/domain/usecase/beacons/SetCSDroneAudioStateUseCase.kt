/*
 * Suspending setter that forwards a CS drone audio player state, or null, to the repository and
 * returns Unit.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.repository.SolrinoRepository

class SetCSDroneAudioStateUseCase(private val repository: SolrinoRepository) {

    suspend fun execute(state: CSAudioDronePlayerState?) {
        return repository.setCSDroneAudioPlayerState(state)
    }

}
