/*
 * Turns a domain venue carousel model into a presentation component that extends
 * ComponentViewData. The header is copied, each venue item is converted with
 * VenueListItemViewData.from, and the size type is converted with ComponentSizeTypeViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.VenueCarouselComponentModel
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class VenueCarouselComponentViewData(
    val header: String,
    val items: List<VenueListItemViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {
    companion object {
        /**
         * Items keep the model's order, one view item per model item, so an empty model list gives
         * an empty carousel.
         */
        fun from(
            model: VenueCarouselComponentModel
        ) = with(model) {
            VenueCarouselComponentViewData(
                header = header,
                items = items.map { listItem -> VenueListItemViewData.from(listItem) },
                size = ComponentSizeTypeViewData.from(size)
            )
        }
    }
}
