/*
 * Groups map filters into two separate lists, top filters and category filters.
 */
package com.solrino.domain.model.map

data class MapFilteringModel(
    val topFilters: List<MapFilterModel>,
    val categoryFilters: List<MapFilterModel>
)
