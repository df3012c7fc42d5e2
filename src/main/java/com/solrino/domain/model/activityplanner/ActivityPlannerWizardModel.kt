/*
 * Groups the three wizard screens, each as its own screen-specific model.
 */
package com.solrino.domain.model.activityplanner

data class ActivityPlannerWizardModel(
    val firstScreen: ActivityPlannerWizardFirstScreenModel,
    val secondScreen: ActivityPlannerWizardSecondScreenModel,
    val thirdScreen: ActivityPlannerWizardThirdScreenModel,
)
