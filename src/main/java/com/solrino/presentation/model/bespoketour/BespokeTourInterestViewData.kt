/*
 * Pairs a tile layout with its interest items and builds both from one domain interest model.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.domain.model.bespoketour.BespokeTourInterestModel

data class BespokeTourInterestViewData(
    val type: BespokeTourInterestTileType,
    val items: List<BespokeTourInterestItemViewData>
) {
    companion object {
        fun from(model: BespokeTourInterestModel): BespokeTourInterestViewData {
            // The layout is resolved separately, so an unrecognised domain type becomes UNKNOWN
            // while its items are still kept.
            val type = BespokeTourInterestTileType.from(model.type)
            // Keeps the model's item order; an empty list gives an empty list.
            val items = model.items.map { BespokeTourInterestItemViewData.from(it) }

            return BespokeTourInterestViewData(type, items)
        }
    }
}
