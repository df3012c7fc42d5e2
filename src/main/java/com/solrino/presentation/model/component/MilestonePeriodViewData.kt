/*
 * Copies each field of a domain milestone period one to one into a MilestoneDisplay entry. It can
 * then sit alongside the milestone title entries in one display list.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.MilestonePeriodModel

data class MilestonePeriodViewData(
    val title: String,
    val imageSmall: String,
    val image: String,
    val date: String,
    val description: String,
    val analytics: Map<String, String>,
) : MilestoneDisplay {
    companion object {
        /**
         * No field is transformed or defaulted, so empty strings from the model reach the UI
         * unchanged.
         */
        fun from(model: MilestonePeriodModel) =
            MilestonePeriodViewData(
                title = model.title,
                imageSmall = model.imageSmall,
                image = model.image,
                date = model.date,
                description = model.description,
                analytics = model.analytics,
            )
    }
}
