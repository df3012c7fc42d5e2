/*
 * Suspending setter that forwards a closest beacon id, which may be null, to the repository.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository

class UpdateClosestBeaconIdUseCase(private val repository: SolrinoRepository) {

    suspend fun execute(beaconId: String?) {
        return repository.updateClosestBeaconId(beaconId)
    }

}
