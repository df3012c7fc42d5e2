/*
 * Carries one page of list items with its offset, a flag for whether more follow, and a size type.
 */
package com.solrino.domain.model.profile

import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ProfilePaginatedCollectionModel(
    val items: List<ListItemModel>,
    val offset: Int,
    val hasMore: Boolean,
    val size: ComponentSizeTypeModel,
) {

}
