/*
 * Hands the full list of selected map filters to the repository in one non-suspending call.
 */
package com.solrino.domain.usecase

import com.solrino.domain.model.map.MapFilterModel
import com.solrino.domain.repository.SolrinoRepository

class UpdateSelectedMapFiltersUseCase(private val repository: SolrinoRepository) {
    fun execute(filters: List<MapFilterModel>) = repository.updateSelectedMapFilters(filters)
}
