/*
 * Returns the CS background video path the repository gives, without suspending.
 */
package com.solrino.domain.usecase.beacons

import com.solrino.domain.repository.SolrinoRepository

class GetCSVideoPathUseCase(
    private val repository: SolrinoRepository
) {
    fun execute(): String {
        return repository.getCSBackgroundVideo()
    }
}
