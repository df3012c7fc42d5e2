/*
 * Presentation-side copy of a bespoke tour timeframe, built field by field from the domain model.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourTimeframeModel

data class BespokeTourTimeframeViewData(
    val id: String,
    val label: String,
    val analytics: Map<String, String>,
) {
    companion object {
        /**
         * Copies id, label and analytics unchanged, so the view data and the model refer to the
         * same analytics map instance.
         */
        fun from(
            model: BespokeTourTimeframeModel
        ): BespokeTourTimeframeViewData = BespokeTourTimeframeViewData(
            id = model.id,
            label = model.label,
            analytics = model.analytics,
        )
    }
}
