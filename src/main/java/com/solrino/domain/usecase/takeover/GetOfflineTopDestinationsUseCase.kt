/*
 * Suspends while the takeover repository loads the offline top navigation model, then returns it
 * unchanged.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.offline.OfflineTopNavigationModel
import com.solrino.domain.repository.VenueTakeoverRepository

class GetOfflineTopDestinationsUseCase(
    private val repository: VenueTakeoverRepository,
) {
    suspend fun execute(): OfflineTopNavigationModel {
        return repository.getTopDestinations()
    }
}
