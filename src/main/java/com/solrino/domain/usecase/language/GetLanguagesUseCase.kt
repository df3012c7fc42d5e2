/*
 * Gives the available languages by mapping each translation configuration from the repository to
 * its language list.
 */
package com.solrino.domain.usecase.language

import com.solrino.domain.model.languages.LanguageModel
import com.solrino.domain.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLanguagesUseCase(private val repository: ConfigurationRepository) {
    /**
     * Emits a list for every configuration emission, even when the languages have not changed.
     */
    fun get(): Flow<List<LanguageModel>> = repository.getTranslationsConfiguration()
        .map { it.availableLanguages }
}
