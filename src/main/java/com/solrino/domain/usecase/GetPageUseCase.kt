/*
 * Loads a page by its id through the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class GetPageUseCase(
    private val repository: SolrinoRepository,
) {
    fun get(id: String) =
        repository.getPage(id)
}
