/*
 * Suspending setter that forwards a nearby beacon list, which may be null, to the repository
 * unchanged.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
import com.solrino.domain.repository.SolrinoRepository

class UpdateNearbyBeaconsUseCase(private val repository: SolrinoRepository) {

    suspend fun execute(beacons: List<ScanResultAverageRssi>?) {
        return repository.updateNearbyBeacons(beacons)
    }

}
