/*
 * Maps one page of paginated items to a profile collection, converting each item with the mapper
 * that toListItem builds for the given data type.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentPaginatedItemsResponse
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.profile.ProfilePaginatedCollectionModel

fun BlockContentPaginatedItemsResponse.toProfilePaginatedCollectionModel(dataType: String): ProfilePaginatedCollectionModel {
    return ProfilePaginatedCollectionModel(
        items = items.map(toListItem(dataType)),
        offset = this.offset,
        hasMore = this.hasMore,
        size = ComponentSizeTypeModel.find(this.size)
    )
}
