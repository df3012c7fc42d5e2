/*
 * Returns the selected map filters fetched from the repository, without further processing.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class FetchSelectedMapFiltersUseCase(
    private val repository: SolrinoRepository,
) {
    fun execute() =
        repository.fetchSelectedMapFilters()
}
