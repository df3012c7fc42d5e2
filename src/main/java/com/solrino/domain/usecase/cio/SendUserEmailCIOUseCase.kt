/*
 * Sends a CIO email model through the repository and returns its result once the repository call
 * finishes.
 */
package com.solrino.domain.usecase.cio

import com.solrino.domain.model.cio.CIOEmailModel
import com.solrino.domain.repository.SolrinoRepository

class SendUserEmailCIOUseCase(
    private val repository: SolrinoRepository,
) {
    suspend fun execute(model: CIOEmailModel) = repository.sendCIOEmail(model)
}
