/*
 * Groups a list of interest items under one tile layout type.
 */
package com.solrino.domain.model.bespoketour

data class BespokeTourInterestModel(
    val type: BespokeTourInterestTileTypeModel,
    val items: List<BespokeTourInterestItemModel>
)
