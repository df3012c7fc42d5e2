/*
 * Builds a grid of tours from its domain model, keeping the header and converting each item and
 * the size type.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TourGridComponentModel
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class TourGridComponentViewData(
    val header: String,
    val items: List<TourListItemViewData>,
    val size: ComponentSizeTypeViewData,
) : ComponentViewData() {
    companion object {
        /**
         * Item order follows the model, and an empty list yields an empty grid.
         */
        fun from(model: TourGridComponentModel) =
            TourGridComponentViewData(
                header = model.header,
                items = model.items.map { TourListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size),
            )
    }
}
