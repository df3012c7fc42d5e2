/*
 * Delegates venue deletion to the takeover repository's suspending delete, adding no checks of its
 * own.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.VenueTakeoverRepository

class DeleteVenueUseCase(
    private val repository: VenueTakeoverRepository,
) {
    suspend fun execute() {
        repository.deleteVenue()
    }
}
