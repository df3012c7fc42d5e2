/*
 * Suspends while the configuration repository updates the selected font scale to the given float
 * value.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.ConfigurationRepository

class UpdateSelectedFontScaleUseCase(private val configurationRepository: ConfigurationRepository) {
    suspend fun update(fontScale: Float) = configurationRepository.updateSelectedFontScale(fontScale)
}
