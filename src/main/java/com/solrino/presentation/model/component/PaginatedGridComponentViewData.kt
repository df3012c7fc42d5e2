/*
 * Holds one page of a paginated grid for the view: its id, data type, items, paging offset, a flag
 * for whether more items follow, and the item size. As a data class, its generated equals,
 * hashCode, copy and toString cover every constructor property, including the private analytics
 * map.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.PaginatedGridComponentModel
import com.solrino.presentation.model.listitem.ListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.DataTypeViewData

data class PaginatedGridComponentViewData(
  val id: String,
  val dataType: DataTypeViewData,
  val items: List<ListItemViewData>,
  val offset: Int,
  val hasMoreItems: Boolean,
  val itemsSize: ComponentSizeTypeViewData,
  private val analytics: Map<String, String>,
) : ComponentViewData() {

    companion object {
        fun from(
            model: PaginatedGridComponentModel,
        ): PaginatedGridComponentViewData =
            PaginatedGridComponentViewData(
                id = model.id,
                dataType = DataTypeViewData.from(model.dataType),
                items = ListItemViewData.from(model.items),
                offset = model.offset,
                hasMoreItems = model.hasMoreItems,
                itemsSize = ComponentSizeTypeViewData.from(model.itemsSize),
                analytics = model.analytics,
            )
    }

}
