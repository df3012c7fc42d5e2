/*
 * Resets takeover settings in two suspending steps: the configuration is reset first, and the
 * takeover session is reset only after that call returns.
 */
package com.solrino.domain.usecase.takeover

import com.solrino.domain.repository.ConfigurationRepository
import com.solrino.domain.repository.VenueTakeoverRepository

class ResetTakeoverSettingsUseCase(
    private val takeoverRepository: VenueTakeoverRepository,
    private val configurationRepository: ConfigurationRepository
) {
    suspend fun execute() {
        configurationRepository.resetConfiguration()
        takeoverRepository.resetSession()
    }
}
