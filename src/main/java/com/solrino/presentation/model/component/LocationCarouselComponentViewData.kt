/*
 * Carousel of locations under a header string; from copies the header, converts each location item
 * and maps the size type to its view-layer form.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.LocationCarouselComponentModel
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class LocationCarouselComponentViewData(
    val header: String,
    val items: List<LocationListItemViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {

    companion object {
        /**
         * Items map one to one, keeping carousel order.
         */
        fun from(model: LocationCarouselComponentModel) = LocationCarouselComponentViewData(
            header = model.header,
            items = model.items.map { LocationListItemViewData.from(it) },
            size = ComponentSizeTypeViewData.from(model.size)
        )
    }
}
