package com.solrino.domain.model.map

import com.solrino.domain.model.component.BoundsModel

/**
 * Pairs the bounds of a map page with the result items shown on it.
 */
data class SearchMapPageModel(
    val bounds: BoundsModel,
    val items: List<SearchMapPageItemModel>
)
