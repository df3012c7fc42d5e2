/*
 * Loads one page of paginated results, forwarding page id, pagination id and page number unchanged
 * to the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class GetPaginatedResultsUseCase(
    private val repository: SolrinoRepository,
) {
    fun get(
        pageId: String,
        paginationId: String,
        page: Int,
    ) =
        repository.getPaginatedResults(pageId, paginationId, page)
}
