/*
 * Suspends while the configuration repository stores the given day count for showing the rating
 * again.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.ConfigurationRepository

class SetDaysAmountToShowRatingUseCase(private val repository: ConfigurationRepository) {

    suspend fun execute(daysAmount: Int) = repository.setDaysAmountToShowRatingAgain(daysAmount)
}
