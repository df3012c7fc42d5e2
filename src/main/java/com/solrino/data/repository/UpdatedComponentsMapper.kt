/*
 * Function object that merges the next page of a paginated response into a grid component model.
 */
package com.solrino.data.repository

import com.solrino.data.mapping.toListItem
import com.solrino.data.model.BlockContentPaginatedItemsResponse
import com.solrino.domain.model.component.PaginatedGridComponentModel

internal class UpdatedComponentsMapper(
    private val response: BlockContentPaginatedItemsResponse
) : (PaginatedGridComponentModel) -> PaginatedGridComponentModel {
    override fun invoke(
        model: PaginatedGridComponentModel
    ): PaginatedGridComponentModel {
        // New items are added after the existing ones, with no duplicate check. For example, 20
        // items plus a response of 10 gives 30. The offset and the has-more flag are taken from
        // the response.
        return model.copy(
            items = model.items + response.items.map(toListItem(model.dataType.dataType)),
            offset = response.offset,
            hasMoreItems = response.hasMore
        )
    }
}
