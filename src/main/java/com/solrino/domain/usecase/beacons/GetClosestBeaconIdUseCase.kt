/*
 * Returns the repository's flow of closest beacon ids, in which each emission is a non-null
 * string.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class GetClosestBeaconIdUseCase(private val repository: SolrinoRepository) {

    fun execute(): Flow<String> {
        return repository.getClosestBeaconId()
    }

}
