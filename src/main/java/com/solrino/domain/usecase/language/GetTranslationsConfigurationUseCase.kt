/*
 * Streams the full translation configuration from the repository without mapping it, unlike the
 * use case that keeps only available languages.
 */
package com.solrino.domain.usecase.language

import com.solrino.domain.model.languages.TranslationConfigurationModel
import com.solrino.domain.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow

class GetTranslationsConfigurationUseCase(private val repository: ConfigurationRepository) {
    fun get(): Flow<TranslationConfigurationModel> = repository.getTranslationsConfiguration()
}
