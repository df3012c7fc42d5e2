/*
 * Observes an offline page by id from the takeover repository; if that flow fails in hybrid mode,
 * it continues with the online page.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.model.page.GenericPageModel
import com.solrino.domain.repository.SolrinoRepository
import com.solrino.domain.repository.VenueTakeoverRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll

class GetOfflinePageUseCase(
    private val repository: VenueTakeoverRepository,
    private val solrinoRepository: SolrinoRepository,
) {
    fun execute(id: String): Flow<GenericPageModel?> {
        return repository
            .observePage(id)
            .catch { e ->
                if (repository.isHybridEnabled()) {
                    emitAll(
                        solrinoRepository
                            .getPage(id)
                    )
                } else {
                    // Outside hybrid mode the original error reaches the collector.
                    throw e
                }
            }
    }
}
