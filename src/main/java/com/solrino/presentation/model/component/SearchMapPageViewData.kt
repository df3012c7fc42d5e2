/*
 * Pairs the map bounds with the item view data converted from a search-map page model, keeping the
 * model's item order, and defines value equality over both. List equality compares items in order
 * using their own equals, so two pages match only when the bounds and every item match position by
 * position.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.map.SearchMapPageModel

class SearchMapPageViewData(
  val bounds: BoundsViewData,
  val items: List<SearchMapPageItemViewData>,
) {
    companion object {
        fun from(model: SearchMapPageModel): SearchMapPageViewData =
            SearchMapPageViewData(
                bounds = BoundsViewData.from(model.bounds),
                items = model.items.map { SearchMapPageItemViewData.from(it) },
            )
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SearchMapPageViewData -> false
            bounds != other.bounds -> false
            items != other.items -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String = "SearchMapPageViewData(bounds=$bounds, items=$items)"
}
