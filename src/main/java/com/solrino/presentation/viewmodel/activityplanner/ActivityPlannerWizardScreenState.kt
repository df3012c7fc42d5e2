/*
 * Represents the activity planner wizard screen as loading, failed or loaded. The loaded state
 * keeps the current step and one optional content state per page, and derives the floating action
 * button visibility and the top bar step number from whichever step is current.
 */
package com.solrino.presentation.viewmodel.activityplanner

sealed class ActivityPlannerWizardScreenState(
    val fabVisibility: Boolean?,
    val topBarVisibilitySteps: Int?
) {

    /**
     * Loading and Error carry no button visibility and no step number, so both values are null.
     */
    object Loading: ActivityPlannerWizardScreenState(null, null)
    object Error: ActivityPlannerWizardScreenState(null, null)

    data class Loaded(
        val currentScreen: ActivityPlannerWizardScreenType = ActivityPlannerWizardScreenType.WHERE_WHEN,
        val whereWhenScreenState: ActivityPlannerWizardScreenContentState.WhereWhenScreenState? = null,
        val timeframesPageState: ActivityPlannerWizardScreenContentState.ActivityPlannerTimeframesPageState? = null,
        val interestsPageState: ActivityPlannerWizardScreenContentState.ActivityPlannerInterestsPageState? = null,
    ): ActivityPlannerWizardScreenState(
            fabVisibility = when(currentScreen) {
                /**
                 * Visibility is read from the current page's content state, so it is null while
                 * that page's state is unset, e.g. WHERE_WHEN with whereWhenScreenState still
                 * null.
                 */
                ActivityPlannerWizardScreenType.WHERE_WHEN -> whereWhenScreenState?.fabVisibility
                ActivityPlannerWizardScreenType.TIMEFRAMES -> timeframesPageState?.fabVisibility
                ActivityPlannerWizardScreenType.INTERESTS -> interestsPageState?.fabVisibility
                ActivityPlannerWizardScreenType.ENDING -> null
            },

        topBarVisibilitySteps = when(currentScreen) {
            // The three input pages map to steps 1 to 3, while ENDING has no step and yields null.
            ActivityPlannerWizardScreenType.WHERE_WHEN -> 1
            ActivityPlannerWizardScreenType.TIMEFRAMES -> 2
            ActivityPlannerWizardScreenType.INTERESTS -> 3
            ActivityPlannerWizardScreenType.ENDING -> null
        }
        )
}
