/*
 * Suspends until the repository returns the VA beacons to search for as a non-null list, which is
 * passed on unchanged.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.va.VABeaconModel
import com.solrino.domain.repository.SolrinoRepository

class GetVABeaconsToSearchUseCase(private val repository: SolrinoRepository) {

    suspend fun execute(): List<VABeaconModel> {
        return repository.getVABeaconsToSearch()
    }

}
