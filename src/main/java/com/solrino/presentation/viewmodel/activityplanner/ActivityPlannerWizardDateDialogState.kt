/*
 * Whether the wizard's date dialog is shown or hidden, as two singleton states.
 */
package com.solrino.presentation.viewmodel.activityplanner

sealed class ActivityPlannerWizardDateDialogState {
    object Shown: ActivityPlannerWizardDateDialogState()

    object Hidden : ActivityPlannerWizardDateDialogState()
}
