/*
 * Suspends while the configuration repository records the rating shown date; takes no arguments.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.ConfigurationRepository

class SetRatingLatestShownDateUseCase(private val repository: ConfigurationRepository) {

    suspend fun execute() = repository.setRatingShownDate()
}
