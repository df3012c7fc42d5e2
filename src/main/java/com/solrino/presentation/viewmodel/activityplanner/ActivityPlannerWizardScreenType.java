/*
 * Lists the four activity planner wizard screens; each constant's ordinal follows the declared
 * order, from WHERE_WHEN at 0 to ENDING at 3.
 */
package com.solrino.presentation.viewmodel.activityplanner;

public enum ActivityPlannerWizardScreenType {
    WHERE_WHEN,
    TIMEFRAMES,
    INTERESTS,
    ENDING
}
