/*
 * Returns the home page obtained directly from the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class GetHomePageUseCase(
    private val repository: SolrinoRepository,
) {
    fun get() =
        repository.getHomePage()
}
