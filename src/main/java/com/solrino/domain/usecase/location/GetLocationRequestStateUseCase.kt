/*
 * Passes the configuration repository's location request state flow through unchanged.
 */
package com.solrino.domain.usecase.location

import com.solrino.domain.model.location.LocationRequestState
import com.solrino.domain.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow

class GetLocationRequestStateUseCase(
    private val repository: ConfigurationRepository,
) {
    /**
     * Emissions are nullable, so collectors must handle an absent state.
     */
    fun get(): Flow<LocationRequestState?> = repository.getLocationRequestState()
}
