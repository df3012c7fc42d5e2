/*
 * Map view data carrying filtering settings and analytics; from converts bounds, markers and
 * filtering and passes analytics through.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.InteractiveMapComponentModelV2

/**
 * filtering is private, hidden outside the class, yet still counted in the data class equals and
 * hashCode.
 */
data class InteractiveMapComponentViewDataV2(
    val bounds: BoundsViewData,
    val markers: List<MarkerViewData>,
    private val filtering: MapFilteringViewData,
    val analytics: Map<String, String>,
) : ComponentViewData() {

    companion object {
        fun from(model: InteractiveMapComponentModelV2) = InteractiveMapComponentViewDataV2(
            bounds = BoundsViewData.from(model.bounds),
            markers = model.markers.mapNotNull { MarkerViewData.from(it) },
            filtering = MapFilteringViewData.from(model.filtering),
            analytics = model.analytics,
        )
    }
}
