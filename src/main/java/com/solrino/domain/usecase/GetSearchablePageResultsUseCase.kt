/*
 * Fetches a searchable page's results by id, forwarding an optional filter to the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class GetSearchablePageResultsUseCase(
    private val repository: SolrinoRepository,
) {
    fun get(
        id: String,
        filterBy: String?,
    ) = repository.getSearchablePageResults(id, filterBy)
}
