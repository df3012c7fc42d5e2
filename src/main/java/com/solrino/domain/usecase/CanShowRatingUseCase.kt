/*
 * Decides whether a rating prompt may show. The configured day gap since the last shown date must
 * have passed first, then the counter is read through getAndIncrementRatingCounter, and only a
 * returned count of zero yields true.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.ConfigurationRepository
import com.solrino.domain.util.calculateDaysBetween
import java.util.Date

class CanShowRatingUseCase(
    private val repository: ConfigurationRepository
) {
    suspend fun execute(counterId: Int): Boolean {
        // Non-positive ids throw IllegalArgumentException.
        require(counterId > 0)
        val daysBetweenLastShown = repository.getDaysAmountToShowRatingAgain()
        val lastShownDate = repository.getRatingLastShownDate()
        val canShow = isEnoughDaysPassed(lastShownDate, daysBetweenLastShown)
        if (!canShow) return false

        val savedCount = repository.getAndIncrementRatingCounter(counterId)
        return savedCount == 0
    }

    private fun isEnoughDaysPassed(
        lastShownDate: Date?,
        daysAmount: Int,
    ): Boolean {
        // A missing date or a zero gap always passes.
        if (lastShownDate == null ||
            daysAmount == 0 ||
            calculateDaysBetween(Date(), lastShownDate) >= daysAmount
        ) {
            return true
        }
        return false
    }
}
