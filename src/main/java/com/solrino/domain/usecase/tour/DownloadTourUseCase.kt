/*
 * Returns the repository's Flow of DownloadProgressModel for downloading a tour in one language,
 * handing it to the caller unchanged.
 */
package com.solrino.domain.usecase.tour

import com.solrino.domain.model.player.DownloadProgressModel
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class DownloadTourUseCase(
    private val repository: SolrinoRepository
) {
    fun download(tourId: String, language: String): Flow<DownloadProgressModel> {
        return repository.downloadTour(tourId, language)
    }
}
