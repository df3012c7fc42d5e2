/*
 * Builds a carousel of tours for display by converting each domain list item and the size type,
 * keeping the header text as given.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TourCarouselComponentModel
import com.solrino.presentation.model.listitem.TourListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class TourCarouselComponentViewData(
    val header: String,
    val items: List<TourListItemViewData>,
    val size: ComponentSizeTypeViewData,
) : ComponentViewData() {
    companion object {
        /**
         * Items keep the model's order; an empty model list gives an empty carousel.
         */
        fun from(model: TourCarouselComponentModel) =
            TourCarouselComponentViewData(
                header = model.header,
                items = model.items.map { TourListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size),
            )
    }
}
