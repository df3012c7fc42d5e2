/*
 * Saves the checked activities for a visit plan, then reloads that page.
 */
package com.solrino.domain.usecase.activityplanner

import com.solrino.domain.repository.ActivityPlannerRepository
import com.solrino.domain.repository.SolrinoRepository
import kotlinx.coroutines.flow.first

class UpdateCheckedActivitiesForVisitPlanUseCase(
    private val repository: ActivityPlannerRepository,
    private val solrinoRepository: SolrinoRepository
) {
    /**
     * The update completes before getPage runs; first() waits for one emission, then stops
     * collecting, and the page value is discarded.
     */
    suspend fun execute(id: String?, activities: List<String>?) {
        repository.updateCheckedActivityForVisitPlan(
            id,
            activities
        )
        // Reload the page once so the updated plan is fetched
        solrinoRepository.getPage(id).first()
    }
}
