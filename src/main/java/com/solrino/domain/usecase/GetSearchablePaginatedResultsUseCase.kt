/*
 * Fetches one page of searchable results of a given data type. The repository takes the query
 * before the page number, the reverse of this method's parameter order.
 */
package com.solrino.domain.usecase

import com.solrino.domain.model.component.type.DataTypeModel
import com.solrino.domain.repository.SolrinoRepository

class GetSearchablePaginatedResultsUseCase(
    private val repository: SolrinoRepository,
) {
    fun get(
        pageId: String,
        page: Int,
        query: String,
        dataType: DataTypeModel,
    ) = repository.getSearchablePaginatedResults(pageId, query, page, dataType)
}
