/*
 * Returns the selected font scale held by the configuration repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.ConfigurationRepository

class GetSelectedFontScaleUseCase(
    private val repository: ConfigurationRepository,
) {
    fun get() = repository.getSelectedFontScale()
}
