/*
 * Sets an item's favorite state by its external id and returns the repository's Result, so callers
 * can detect failure.
 */
package com.solrino.domain.usecase.favorite

import com.solrino.domain.repository.SolrinoRepository

class UpdateFavoriteStateUseCase(
    private val repository: SolrinoRepository,
) {

    suspend fun execute(
        externalId: String,
        isFavorite: Boolean,
    ): Result<Unit> = repository.updateFavoriteState(
        externalId,
        isFavorite,
    )
}
