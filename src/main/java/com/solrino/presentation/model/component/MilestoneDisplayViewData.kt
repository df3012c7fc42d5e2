/*
 * Pairs a milestone's title and analytics as a MilestoneDisplay entry; the milestone's periods are
 * left out here.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.MilestoneModel

data class MilestoneDisplayViewData(
    val title: String,
    private val analytics: Map<String, String>,
) : MilestoneDisplay {
    companion object {
        fun from(model: MilestoneModel): MilestoneDisplayViewData {
            return MilestoneDisplayViewData(
                title = model.title,
                analytics = model.analytics
            )
        }
    }
}
