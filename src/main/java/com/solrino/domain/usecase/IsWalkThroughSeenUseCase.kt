/*
 * Reports whether the walkthrough was seen, as stored by the onboarding repository.
 */
package com.solrino.domain.usecase

import com.solrino.domain.repository.OnBoardingRepository

class IsWalkThroughSeenUseCase(
    private val repository: OnBoardingRepository,
) {
    fun execute(): Boolean = repository.isWalkThroughSeen()
}
