/*
 * One-shot events the planner view model emits, telling the screen to open the wizard or open a
 * visit card.
 */
package com.solrino.presentation.viewmodel.activityplanner

import com.solrino.presentation.model.action.GlobalAction

sealed class ActivityPlannerScreenAction {
    data class NavigateToWizard(val id: String) : ActivityPlannerScreenAction()
    data class OpenVisitCard(val action: GlobalAction) : ActivityPlannerScreenAction()
}
