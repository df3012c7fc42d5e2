/*
 * Sealed base for list item view data, with factories that pick the subtype for each domain
 * ListItemModel.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ListItemModel

sealed class ListItemViewData {

    companion object {
        /**
         * The when is the return value, so it must be exhaustive, and each new ListItemModel
         * subtype needs a branch here.
         */
        fun from(model: ListItemModel): ListItemViewData {
            return when (model) {
                is ListItemModel.Object -> ObjectListItemViewData.from(model)
                is ListItemModel.Artist -> ArtistListItemViewData.from(model)
                is ListItemModel.ShopProduct -> ShopProductListViewData.from(model)
                is ListItemModel.Tour -> TourListItemViewData.from(model)
                is ListItemModel.Venue -> VenueListItemViewData.from(model)
                is ListItemModel.Exhibition -> ExhibitionListItemViewData.from(model)
            }
        }

        /**
         * Keeps order, and an empty list maps to an empty list.
         */
        fun from(model: List<ListItemModel>) = model.map { from(it) }
    }
}
