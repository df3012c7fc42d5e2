/*
 * Converts a domain map filter set for the presentation layer, mapping its top and category filter
 * lists element by element while keeping their order.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.map.MapFilteringModel

/**
 * Both lists are private, so no code outside this class reads them by name. An empty domain list
 * stays empty.
 */
data class MapFilteringViewData(
    private val topFilters: List<MapFilterViewData>,
    private val categoryFilters: List<MapFilterViewData>
) {
    companion object {
        fun from(model: MapFilteringModel): MapFilteringViewData {
            return MapFilteringViewData(
                topFilters = model.topFilters.map { MapFilterViewData.from(it) },
                categoryFilters = model.categoryFilters.map { MapFilterViewData.from(it) }
            )
        }
    }
}
