/*
 * Submits the wizard answers to the activity planner repository and returns the resulting action.
 */
package com.solrino.domain.usecase.activityplanner

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardAnswerModel
import com.solrino.domain.repository.ActivityPlannerRepository

class SubmitActivityPlannerVisitPlanUseCase(
    private val repository: ActivityPlannerRepository,
) {
    /**
     * The result is nullable and is returned to the caller unchanged.
     */
    suspend fun execute(model: ActivityPlannerWizardAnswerModel): ActionModel? = repository.submitActivityPlannerVisitPlan(model)
}
