/*
 * Turns the given answers into a stream of bespoke tour models for the creator page by handing
 * them unchanged to the repository.
 */
package com.solrino.domain.usecase.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourAnswersModel
import com.solrino.domain.model.bespoketour.BespokeTourModel
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow

class GetBespokeTourCreatorPageUseCase(
    private val repository: SolrinoRepository,
) {
    fun execute(answers: BespokeTourAnswersModel): Flow<BespokeTourModel> = repository.getBespokeTourCreatorPage(answers)
}
