/*
 * Saves a theme configuration through the configuration repository; update suspends, so callers
 * must invoke it from a coroutine.
 */
package com.solrino.domain.usecase.theme

import com.solrino.domain.model.configuration.ThemeConfigurationModel
import com.solrino.domain.repository.ConfigurationRepository

class UpdateThemeUseCase(
    private val repository: ConfigurationRepository
) {
    suspend fun update(model: ThemeConfigurationModel) {
        repository.updateThemeConfiguration(model)
    }
}
