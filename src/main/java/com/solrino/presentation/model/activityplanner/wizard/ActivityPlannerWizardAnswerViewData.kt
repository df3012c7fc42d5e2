/*
 * Holds the answers a user gave in the activity planner wizard and turns them back into the domain
 * answer model. The selected timeframe and interests are reduced to their ids, and the venue is
 * rebuilt as a location model.
 */
package com.solrino.presentation.model.activityplanner.wizard

import com.solrino.domain.model.activityplanner.ActivityPlannerWizardAnswerModel
import com.solrino.domain.model.activityplanner.ActivityPlannerWizardLocationModel
import com.solrino.presentation.model.bespoketour.TourTimeframeViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import java.util.Date

data class ActivityPlannerWizardAnswerViewData(
    private val visitPlanSid: String,
    private val whereVisiting: VenueItemViewData,
    private val whenVisiting: Date,
    private val familyFriendly: Boolean?,
    private val specialAssistance: Boolean?,
    private val timeFrame: TourTimeframeViewData,
    private val interests: List<ObjectListItemViewData>,
) {
    /**
     * The nullable family-friendly and special-assistance answers pass through as null when
     * unanswered. Interests keep their list order, so interests with ids "a" and "b" give
     * interestIds ["a", "b"].
     */
    fun toDomain(): ActivityPlannerWizardAnswerModel =
        ActivityPlannerWizardAnswerModel(
            visitPlanSid = visitPlanSid,
            whereVisiting = with(whereVisiting) {
                // closingDays is always set to null here, so any closing days held on the chosen
                // venue are not carried into the answer model.
                ActivityPlannerWizardLocationModel(
                    id = id,
                    label = name,
                    closingDays = null,
                )
            },
            whenVisiting = whenVisiting,
            isFamilyFriendly = familyFriendly,
            isSpecialAssistance = specialAssistance,
            timeFrameId = timeFrame.id,
            interestIds = interests.map { it.id },
        )
}
