/*
 * Pairs a list item with its data type, keyword string and sid.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.DataTypeModel

data class SearchableItemModel(
    val sid: String,
    val type: DataTypeModel,
    val keywords : String,
    val item: ListItemModel
)
