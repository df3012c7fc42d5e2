/*
 * Writes a new location request state to the configuration repository, suspending until that
 * repository call returns.
 */
package com.solrino.domain.usecase.location

import com.solrino.domain.model.location.LocationRequestState
import com.solrino.domain.repository.ConfigurationRepository

class UpdateLocationRequestStateUseCase(
    private val repository: ConfigurationRepository,
) {
    suspend fun execute(state: LocationRequestState) {
        repository.updateLocationRequestState(state)
    }
}
