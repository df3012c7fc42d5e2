/*
 * Deletes a bespoke tour by its id by passing the call straight to the repository.
 */
package com.solrino.domain.usecase.bespoketour

import com.solrino.domain.repository.SolrinoRepository

class DeleteBespokeTourUseCase(
    private val repository: SolrinoRepository,
) {
    suspend fun execute(id: String) = repository.deleteBespokeTour(id)
}
