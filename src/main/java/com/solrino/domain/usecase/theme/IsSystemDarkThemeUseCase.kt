/*
 * Answers synchronously, with no Flow, whether the system dark theme is on, by asking the
 * configuration repository.
 */
package com.solrino.domain.usecase.theme

import com.solrino.domain.repository.ConfigurationRepository

class IsSystemDarkThemeUseCase(
    private val repository: ConfigurationRepository
) {
    fun execute(): Boolean {
        return repository.getIsSystemDarkTheme()
    }
}
