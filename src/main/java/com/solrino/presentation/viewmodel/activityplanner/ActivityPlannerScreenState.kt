/*
 * The planner screen is either loading, showing a failed load, or showing a loaded visit plan. The
 * view model starts in Loading.
 */
package com.solrino.presentation.viewmodel.activityplanner

import com.solrino.presentation.model.activityplanner.visit.ActivityPlannerVisitPlanViewData

sealed class ActivityPlannerScreenState {

    object Loading : ActivityPlannerScreenState()
    object Error : ActivityPlannerScreenState()

    data class Loaded(val data: ActivityPlannerVisitPlanViewData) :
        ActivityPlannerScreenState()
}
