/*
 * Reports whether language labels are loaded, as a Boolean flow derived from the repository's
 * language configuration state.
 */
package com.solrino.domain.usecase.language

import com.solrino.domain.model.languages.LanguageConfigurationModel
import com.solrino.domain.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLabelsLoadedUseCase(private val repository: ConfigurationRepository) {
    /**
     * Emits true only while the state is Loaded, and false for any other state.
     */
    fun get(): Flow<Boolean> = repository.getLanguageConfigurationState()
        .map { it is LanguageConfigurationModel.Loaded }
}
