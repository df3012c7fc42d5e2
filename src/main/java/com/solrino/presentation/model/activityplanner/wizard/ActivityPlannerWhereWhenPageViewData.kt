/*
 * Turns the domain model for the wizard's first screen into view data for the where-and-when page.
 * Each domain location becomes a VenueItemViewData, and any closing days it has are converted
 * through ClosingDaysViewData.from. The option flags and analytics maps are copied across
 * unchanged.
 */
package com.solrino.presentation.model.activityplanner.wizard

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardFirstScreenModel

data class ActivityPlannerWhereWhenPageViewData(
    val familyFriendly: Boolean,
    val specialAssistance: Boolean,
    val whereVisiting: List<VenueItemViewData>,
    val nextButtonAnalytics: Map<String, String>,
    private val pageAnalytics: Map<String, String>,
) {
    companion object {
        /**
         * A location's label becomes the venue name. Closing days stay null when the location has
         * none, so a venue without closing days maps to a null closingDays value, not an empty
         * ClosingDaysViewData.
         */
        fun from(model: ActivityPlannerWizardFirstScreenModel): ActivityPlannerWhereWhenPageViewData =
            with(model) {
                ActivityPlannerWhereWhenPageViewData(
                    familyFriendly = isShowFamilyFriendlyOption,
                    specialAssistance = isShowSpecialAssistanceOption,
                    whereVisiting = locations.map { location ->
                        VenueItemViewData(
                            id = location.id,
                            name = location.label,
                            closingDays = location.closingDays?.let { ClosingDaysViewData.from(it) },
                        )
                    },
                    nextButtonAnalytics = nextButtonAnalytics,
                    pageAnalytics = pageAnalytics,
                )
            }
    }
}
