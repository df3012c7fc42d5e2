/*
 * Converts a domain wayfinding list model into a presentation component that extends
 * ComponentViewData. Each entry goes through WayFindingItemComponentViewData.from and the size
 * type goes through ComponentSizeTypeViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.WayFindingListItemComponentModel
import com.solrino.presentation.model.listitem.WayFindingItemComponentViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class WayFindingListItemComponentViewData(
    val listItems: List<WayFindingItemComponentViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {
    companion object {
        /**
         * The model's items field becomes listItems here, in the same order and count, so an empty
         * model list gives an empty listItems.
         */
        fun from(
            model: WayFindingListItemComponentModel
        ) = with(model) {
            WayFindingListItemComponentViewData(
                listItems = items.map { listItem -> WayFindingItemComponentViewData.from(listItem) },
                size = ComponentSizeTypeViewData.from(size)
            )
        }
    }
}
