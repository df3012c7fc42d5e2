/*
 * Batch of list items paired with an offset and a more flag.
 */
package com.solrino.domain.model.component

data class PaginatedItemsModel(
    val items: List<ListItemModel>,
    val offset: Int,
    val hasMoreItems: Boolean
)
