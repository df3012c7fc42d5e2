/*
 * Returns the repository's flow of nearby beacon lists, each entry a ScanResultAverageRssi, with
 * no filtering or sorting added here.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class GetNearbyBeaconsUseCase(private val repository: SolrinoRepository) {

    fun execute(): Flow<List<ScanResultAverageRssi>> {
        return repository.getNearbyBeacons()
    }

}
