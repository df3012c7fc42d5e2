/*
 * Returns the nearby venue id straight from the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class GetNearbyVenueIdUseCase(
    private val repository: SolrinoRepository,
) {
    fun get() =
        repository.getNearbyVenueId()
}
