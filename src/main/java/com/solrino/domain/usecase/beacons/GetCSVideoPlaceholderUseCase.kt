/*
 * Returns the repository's placeholder string for the CS background video, unchanged and
 * synchronously.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository

class GetCSVideoPlaceholderUseCase(
    private val repository: SolrinoRepository
) {
    fun execute(): String {
        return repository.getCSBackgroundVideoPlaceHolder()
    }
}
