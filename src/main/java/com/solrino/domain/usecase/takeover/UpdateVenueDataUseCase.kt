/*
 * Gives back the takeover repository's venue update flow for a URL unchanged, so the caller
 * collects it and handles its errors.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.venuetakeover.FetchVenueTakeoverModel
import com.solrino.domain.repository.VenueTakeoverRepository
import kotlinx.coroutines.flow.Flow

class UpdateVenueDataUseCase(
    private val repository: VenueTakeoverRepository,
) {
    fun execute(url: String): Flow<FetchVenueTakeoverModel> = repository.updateVenue(url)

}
