/*
 * Loads a visit plan from the activity planner repository.
 */
package com.solrino.domain.usecase.activityplanner

import com.solrino.domain.model.activityplanner.ActivityPlannerVisitPlanModel
import com.solrino.domain.repository.ActivityPlannerRepository

class GetActivityPlannerVisitPlanUseCase (
    private val repository: ActivityPlannerRepository,
) {
    /**
     * A null id is passed on, and the result may be null.
     */
    suspend fun execute(id: String?): ActivityPlannerVisitPlanModel? = repository.getActivityPlannerVisitPlan(id)
}
