/*
 * Returns the takeover repository's venue flow for a code unchanged, leaving validation and error
 * handling to the repository and collector.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.venuetakeover.FetchVenueTakeoverModel
import com.solrino.domain.repository.VenueTakeoverRepository
import kotlinx.coroutines.flow.Flow

class FetchVenueTakeoverDataUseCase(
    private val repository: VenueTakeoverRepository,
) {
    fun execute(code: String): Flow<FetchVenueTakeoverModel> {
        return repository.fetchVenue(code)
    }
}
