/*
 * Returns the repository's CS drone audio URL string unchanged, without suspending.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository

class GetCSDroneAudioUseCase(private val repository: SolrinoRepository) {

    fun execute(): String {
        return repository.getCSDroneAudioUrl()
    }

}
