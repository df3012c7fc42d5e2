/*
 * Exposes the repository's selectedMapFiltersHasBeenUpdated property as is, reading it afresh on
 * each call.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class FetchSelectedMapFiltersHasBeenUpdatedUseCase(
    private val repository: SolrinoRepository,
) {
    fun execute() =
        repository.selectedMapFiltersHasBeenUpdated
}
