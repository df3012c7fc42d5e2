/*
 * Fetches interactive map data for a bounding box string through the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class FetchInteractiveMapDataUseCase(
    private val repository: SolrinoRepository,
) {
    fun execute(bbox: String) =
        repository.fetchInteractiveMapData(bbox)
}
