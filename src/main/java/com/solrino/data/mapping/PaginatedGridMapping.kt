package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.PaginatedGridComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.DataTypeModel

/**
 * Without firstItemsPage there are no items, offset is 0 and hasMoreItems is false. Size is read
 * from that page, not from the block.
 */
fun BlockContentResponse.toPaginatedGridComponent(): PaginatedGridComponentModel {
    // Items are converted with the raw dataType string, not with this parsed value.
    val type = DataTypeModel.find(dataType)
    return PaginatedGridComponentModel(
        id = id.orEmpty(),
        dataType = type,
        items = firstItemsPage?.items?.map(toListItem(dataType.orEmpty())).orEmpty(),
        offset = firstItemsPage?.offset ?: 0,
        hasMoreItems = firstItemsPage?.hasMore ?: false,
        itemsSize = ComponentSizeTypeModel.find(firstItemsPage?.size),
        analytics = analytics.orEmpty()
    )
}
