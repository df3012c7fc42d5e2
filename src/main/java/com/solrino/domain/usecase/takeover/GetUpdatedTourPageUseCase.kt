package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.page.GenericPageModel
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.repository.VenueTakeoverRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class GetUpdatedTourPageUseCase(
    private val takeoverRepository: VenueTakeoverRepository,
    private val solrinoRepository: SolrinoRepository
) {
    fun execute(id: String, tourLanguage: String): Flow<GenericPageModel> {
        return takeoverRepository.getTourPage(id, tourLanguage)
            .catch { throwable ->
                if (takeoverRepository.isHybridEnabled()) {
                    // When hybrid mode is on, a failed takeover tour fetch falls back to the
                    // Solrino tour page for the same id and language.
                    emitAll(
                        solrinoRepository.updateTourLanguagePage(id, tourLanguage)
                    )
                } else {
                    // Otherwise the original error reaches the collector unchanged.
                    throw throwable
                }
            }
    }
}
