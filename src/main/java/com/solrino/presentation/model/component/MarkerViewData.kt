/*
 * Maps a domain marker into the form the presentation layer displays, converting its position,
 * bounds and item through their own view-data factories. A marker without a position yields no
 * view data at all.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.MarkerModel

data class MarkerViewData(
    val label: String,
    val imageUrl: String,
    val position: LocationPointViewData,
    private val bounds: BoundsViewData,
    val item: MarkerItemViewData,
    val analytics: Map<String, String>,
) {
    companion object {
        fun from(model: MarkerModel): MarkerViewData? {
            // A null position makes the whole result null, so callers must expect and filter out
            // markers that cannot be placed.
            return model.position?.let {
                MarkerViewData(
                    label = model.label,
                    imageUrl = model.imageUrl,
                    position = LocationPointViewData.from(it),
                    bounds = BoundsViewData.from(model.bounds),
                    item = MarkerItemViewData.from(model.item),
                    analytics = model.analytics,
                )
            }
        }
    }
}
