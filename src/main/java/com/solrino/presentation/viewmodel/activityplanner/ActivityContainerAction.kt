/*
 * One-off events from the activity container, each wrapping a GlobalAction to run.
 */
package com.solrino.presentation.viewmodel.activityplanner

import com.solrino.presentation.model.action.GlobalAction

sealed class ActivityContainerAction {

    data class ExecuteActivityAction(
        val activityAction: GlobalAction,
    ) : ActivityContainerAction()
}
