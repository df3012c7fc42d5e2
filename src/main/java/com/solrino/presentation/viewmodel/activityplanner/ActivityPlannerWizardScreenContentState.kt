package com.solrino.presentation.viewmodel.activityplanner

import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerInterestsPageViewData
import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerTimeFramesPageViewData
import com.solrino.presentation.model.activityplanner.wizard.ActivityPlannerWhereWhenPageViewData
import com.solrino.presentation.model.activityplanner.wizard.VenueItemViewData
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import java.util.Date

/**
 * Each page derives fabVisibility from its own selections, so copying a page with new selections
 * recomputes it. Where/when needs both a date and a venue; a date with no venue gives false.
 * Family-friendly and special-assistance choices never affect it. Timeframes needs a chosen
 * timeframe; interests needs a non-null, non-empty list. These pages always pass true or false,
 * never null.
 */
sealed class ActivityPlannerWizardScreenContentState(
    val fabVisibility: Boolean?
) {

    /**
     * @param whereWhenPageViewData ViewData to be visualized.
     * @param selectedWhenVisiting When user will visit the places. Null if no date selected.
     * @param selectedWhereVisiting Which places user wants to visit.
     */

    data class WhereWhenScreenState(
        val whereWhenPageViewData: ActivityPlannerWhereWhenPageViewData,
        val selectedWhereVisiting: VenueItemViewData? = null,
        val selectedWhenVisiting: Date? = null,
        val selectedFamilyFriendly: Boolean? = null,
        val selectedSpecialAssistance: Boolean? = null
    ) : ActivityPlannerWizardScreenContentState(
        selectedWhenVisiting != null && selectedWhereVisiting != null
    )

    /**
     * @param timeframePageViewData ViewData to be visualized.
     */
    data class ActivityPlannerTimeframesPageState(
        val timeframePageViewData: ActivityPlannerTimeFramesPageViewData,
        val selectedTimeframe: TourTimeframeViewData? = null
    ) : ActivityPlannerWizardScreenContentState(
        selectedTimeframe != null
    )

    /**
     * @param interestsPageViewData ViewData to be visualized.
     */

    data class ActivityPlannerInterestsPageState(
        val interestsPageViewData: ActivityPlannerInterestsPageViewData,
        val selectedInterests: List<ObjectListItemViewData>? = null
    ) : ActivityPlannerWizardScreenContentState(
        selectedInterests?.isNotEmpty() == true
    )


}
