/*
 * Turns a domain venue grid model into a presentation component that extends ComponentViewData. It
 * copies the header, converts every venue item and converts the size type, in the same way as the
 * carousel form.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.VenueGridComponentModel
import com.solrino.presentation.model.listitem.VenueListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class VenueGridComponentViewData(
    val header: String,
    val items: List<VenueListItemViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {
    companion object {
        /**
         * The mapping keeps the item order and count, so an empty list in the model gives a grid
         * with no items.
         */
        fun from(
            model: VenueGridComponentModel
        ) = with(model) {
            VenueGridComponentViewData(
                header = header,
                items = items.map { listItem -> VenueListItemViewData.from(listItem) },
                size = ComponentSizeTypeViewData.from(size)
            )
        }
    }
}
