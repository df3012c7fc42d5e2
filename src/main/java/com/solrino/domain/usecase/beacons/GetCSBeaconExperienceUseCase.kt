/*
 * Suspends until the repository returns the CS beacons experience model, which is passed on
 * unchanged, so it must run in a coroutine.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.csasmr.CSBeaconsExperienceModel
import com.solrino.domain.repository.SolrinoRepository

class GetCSBeaconExperienceUseCase(private val repository: SolrinoRepository) {

    suspend fun execute(): CSBeaconsExperienceModel {
        return repository.getCSBeaconsExperience()
    }

}
