/*
 * Forwards the map page search text to the repository and returns its result unchanged.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class SearchInteractiveMapPageDataUseCase(private val repository: SolrinoRepository) {
    fun execute(searchText: String) =
            repository.searchInteractiveMapPageData(searchText)
}
