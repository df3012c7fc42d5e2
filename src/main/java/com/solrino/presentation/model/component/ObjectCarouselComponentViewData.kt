/*
 * Converts a domain carousel into view data: the header is copied, the size is mapped, and each
 * item goes through ObjectListItemViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ObjectCarouselComponentModel
import com.solrino.presentation.model.listitem.ObjectListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class ObjectCarouselComponentViewData(
    val header: String,
    val items: List<ObjectListItemViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {
    companion object {
        fun from(model: ObjectCarouselComponentModel): ObjectCarouselComponentViewData {
            return ObjectCarouselComponentViewData(
                header = model.header,
                items = model.items.map { ObjectListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size)
            )
        }
    }
}
