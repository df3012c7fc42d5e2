/*
 * Passes a tour id and language to the repository's delete-download call and returns its Flow of
 * Unit unchanged.
 */
package com.solrino.domain.usecase.tour

import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class DeleteDownloadTourUseCase(
    private val repository: SolrinoRepository
) {
    fun delete(tourId: String, language: String): Flow<Unit> {
        return repository.deleteDownloadTour(tourId, language)
    }
}
