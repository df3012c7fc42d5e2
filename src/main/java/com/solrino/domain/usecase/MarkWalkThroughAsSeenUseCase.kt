/*
 * Tells the onboarding repository to record the walkthrough as seen; returns nothing.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.OnBoardingRepository

class MarkWalkThroughAsSeenUseCase(
    private val repository: OnBoardingRepository
) {
    fun execute() {
        repository.markWalkThroughAsSeen()
    }
}
