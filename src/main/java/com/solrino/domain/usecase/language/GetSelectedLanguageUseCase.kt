/*
 * Streams the selected language as a string, straight from the configuration repository.
 */
package com.solrino.domain.usecase.language

import com.solrino.domain.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow

class GetSelectedLanguageUseCase(private val repository: ConfigurationRepository) {
    fun get(): Flow<String> = repository.getSelectedLanguage()
}
