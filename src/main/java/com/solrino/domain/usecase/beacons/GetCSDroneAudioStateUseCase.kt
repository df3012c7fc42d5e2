/*
 * Returns the repository's flow of CS drone audio player states as is, without mapping, filtering
 * or buffering it here.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class GetCSDroneAudioStateUseCase(private val repository: SolrinoRepository) {

    fun execute(): Flow<CSAudioDronePlayerState> {
        return repository.getCSDroneAudioPlayerState()
    }

}
