/*
 * Returns the theme configuration as a Flow taken directly from the configuration repository, with
 * no filtering or mapping added.
 */
package com.solrino.domain.usecase.theme

import com.solrino.domain.model.configuration.ThemeConfigurationModel
import com.solrino.domain.repository.ConfigurationRepository
import kotlinx.coroutines.flow.Flow

class GetThemeUseCase(
    private val repository: ConfigurationRepository
) {
    fun get(): Flow<ThemeConfigurationModel> {
        return repository.getThemeConfiguration()
    }
}
