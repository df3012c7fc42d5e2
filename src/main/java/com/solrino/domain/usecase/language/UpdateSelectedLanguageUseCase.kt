/*
 * Updates the selected language and reports whether pages were refreshed, by combining two
 * repository flows.
 */
package com.solrino.domain.usecase.language

import com.solrino.domain.repository.ConfigurationRepository
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class UpdateSelectedLanguageUseCase(
    private val configurationRepository: ConfigurationRepository,
    private val solrinoRepository: SolrinoRepository,
) {

    /**
     * combine emits only after both flows have emitted once; it drops the update's value and
     * passes on the refresh Boolean.
     */
    fun update(locale: String): Flow<Boolean> = configurationRepository.updateSelectedLanguage(locale).combine(
        solrinoRepository.refreshPages(),
    ) { _, refreshed -> refreshed }
}
