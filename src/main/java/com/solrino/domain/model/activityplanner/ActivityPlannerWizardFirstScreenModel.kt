/*
 * First wizard screen: two option-visibility flags, selectable locations, and string analytics for
 * the page and next button.
 */
package com.solrino.domain.model.activityplanner

data class ActivityPlannerWizardFirstScreenModel(
    val isShowFamilyFriendlyOption: Boolean,
    val isShowSpecialAssistanceOption: Boolean,
    val locations: List<ActivityPlannerWizardLocationModel>,
    val nextButtonAnalytics: Map<String, String>,
    val pageAnalytics: Map<String, String>
)
