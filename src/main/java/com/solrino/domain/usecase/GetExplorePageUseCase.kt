/*
 * Returns the explore page obtained directly from the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class GetExplorePageUseCase(
    private val repository: SolrinoRepository,
) {
    fun get() =
        repository.getExplorePage()
}
