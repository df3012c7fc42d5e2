/*
 * Removes an item from favorites by id and returns the repository's Unit flow without transforming
 * it.
 */
package com.solrino.domain.usecase.favorite

import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class RemoveFromFavoriteUseCase(
    private val repository: SolrinoRepository,
) {

    fun remove(id: String): Flow<Unit> = repository.removeFromFavorite(id)
}
