/*
 * Maps a timeline domain model to view data holding the converted milestones, a flat list of every
 * period date for the top bar, and one mixed list for display.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TimelineComponentModel

data class TimelineComponentViewData(
    val milestones: List<MilestoneViewData>,
    val topBarDates: List<String>,
    val milestoneDisplayData: List<MilestoneDisplay>,
) : ComponentViewData() {
    companion object {
        /**
         * Both derived lists walk the periods in the same order: milestones A with two periods and
         * B with one give three top bar dates and the display list A, p1, p2, B, p3.
         */
        fun from(model: TimelineComponentModel) =
            TimelineComponentViewData(
                milestones = model.milestones.map { MilestoneViewData.from(it) },
                topBarDates = model.milestones.flatMap { milestone ->
                    milestone.periods.map { period ->
                        period.date
                    }
                },
                milestoneDisplayData = getMilestoneDisplayData(model),
            )

        // Each milestone is followed by its periods in display order.
        private fun getMilestoneDisplayData(model: TimelineComponentModel): List<MilestoneDisplay> {
            val result = mutableListOf<MilestoneDisplay>()
            model.milestones.forEach { milestone ->
                result += MilestoneDisplayViewData.from(milestone)
                milestone.periods.forEach { period ->
                    result += MilestonePeriodViewData.from(period)
                }
            }
            return result
        }
    }
}
