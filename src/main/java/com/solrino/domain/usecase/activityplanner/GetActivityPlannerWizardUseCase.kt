/*
 * Loads the planner wizard from the repository by id.
 */
package com.solrino.domain.usecase.activityplanner

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardModel
import com.solrino.domain.repository.ActivityPlannerRepository

class GetActivityPlannerWizardUseCase (
    private val repository: ActivityPlannerRepository,
) {
    /**
     * The id may be null, but the declared result is non-null.
     */
    suspend fun execute(id: String?): ActivityPlannerWizardModel = repository.getActivityPlannerWizard(id)
}
