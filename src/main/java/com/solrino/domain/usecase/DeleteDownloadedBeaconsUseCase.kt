/*
 * Deletes downloaded beacon tracks by delegating directly to the repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.SolrinoRepository

class DeleteDownloadedBeaconsUseCase(
    private val solrinoRepository: SolrinoRepository,
) {
    fun execute() {
        solrinoRepository.deleteDownloadedCSBeaconsTracks()
    }
}
