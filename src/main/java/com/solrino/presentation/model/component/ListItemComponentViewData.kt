/*
 * Wraps a list of title-and-icon items with a size; from converts each item and the size type into
 * their view-layer forms.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ListItemComponentModel
import com.solrino.presentation.model.listitem.TitleIconListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class ListItemComponentViewData(
    val listItems: List<TitleIconListItemViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {
    companion object {
        /**
         * Items keep the model's order; size mapping is delegated to
         * ComponentSizeTypeViewData.from.
         */
        fun from(model: ListItemComponentModel) =
            ListItemComponentViewData(
                listItems = model.listItems.map { TitleIconListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size)
            )
    }
}
