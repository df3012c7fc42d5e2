/*
 * Turns a domain milestone into view data whose periods are each converted by
 * MilestonePeriodViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.MilestoneModel

data class MilestoneViewData(
    private val title: String,
    val periods: List<MilestonePeriodViewData>,
    private val analytics: Map<String, String>,
) {
    companion object {

        fun from(model: MilestoneModel): MilestoneViewData {
            return MilestoneViewData(
                title = model.title,
                periods = model.periods.map {
                    // Period order is kept as in the model, and an empty period list gives an
                    // empty list.
                    MilestonePeriodViewData.from(it)
                },
                analytics = model.analytics,
            )
        }
    }
}
