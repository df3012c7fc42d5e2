/*
 * Saves a selected language, which may be null, through the configuration repository.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.ConfigurationRepository
import kotlinx.coroutines.flow.first

class UpdateOfflineSelectedLanguageUseCase(
    private val configurationRepository: ConfigurationRepository
) {
    suspend fun update(language: String?) {
        // first() waits for one emission and then stops collecting; it throws if the flow ends
        // without emitting.
        configurationRepository.updateSelectedLanguage(language).first()
    }
}
