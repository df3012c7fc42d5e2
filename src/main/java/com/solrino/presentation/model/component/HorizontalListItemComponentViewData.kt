package com.solrino.presentation.model.component

import com.solrino.domain.model.component.HorizontalListItemComponentModel
import com.solrino.presentation.model.listitem.TitleIconListItemViewData

/**
 * A component that displays a horizontal list of items.
 *
 * @param listItems The list of items to display.
 */
data class HorizontalListItemComponentViewData(
    val listItems: List<TitleIconListItemViewData>
) : ComponentViewData() {

    companion object {
        /**
         * Each domain item is converted in order; an empty model list gives an empty component
         * rather than failing.
         */
        fun from(model: HorizontalListItemComponentModel): HorizontalListItemComponentViewData {
            val listItems = model.listItems.map { TitleIconListItemViewData.from(it) }
            return HorizontalListItemComponentViewData(listItems)
        }
    }
}
