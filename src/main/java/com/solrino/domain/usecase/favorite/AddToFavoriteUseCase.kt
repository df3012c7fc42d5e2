/*
 * Adds an item to favorites by id and returns the repository's Unit flow unchanged.
 */
package com.solrino.domain.usecase.favorite

import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class AddToFavoriteUseCase(
    private val repository: SolrinoRepository,
) {

    fun add(id: String): Flow<Unit> = repository.addToFavorite(id)
}
