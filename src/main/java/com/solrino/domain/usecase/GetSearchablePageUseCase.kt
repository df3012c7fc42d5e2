/*
 * Loads a searchable page by id straight from the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class GetSearchablePageUseCase(
    private val repository: SolrinoRepository,
) {
    fun get(
        id: String,
    ) = repository.getSearchablePage(id)
}
