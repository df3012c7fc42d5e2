/*
 * Mirrors a domain tour timeframe as view data, passing its id, label and analytics map through
 * unchanged; BespokeTourViewData.from maps each timeframe through this factory.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.TourTimeframeModel

data class TourTimeframeViewData(
    val id: String,
    val label: String,
    val analytics: Map<String, String>,
) {
    companion object {
        fun from(model: TourTimeframeModel): TourTimeframeViewData = TourTimeframeViewData(
            id = model.id,
            label = model.label,
            analytics = model.analytics
        )
    }
}
