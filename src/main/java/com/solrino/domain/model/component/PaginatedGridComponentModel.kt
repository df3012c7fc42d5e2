/*
 * Grid component data holding one batch of list items with an offset and a more-items flag, plus
 * item size and analytics pairs.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.DataTypeModel

data class PaginatedGridComponentModel(
    val id: String,
    val dataType: DataTypeModel,
    val items: List<ListItemModel>,
    val offset: Int,
    val hasMoreItems: Boolean,
    val itemsSize : ComponentSizeTypeModel,
    val analytics: Map<String, String>
): ComponentModel()
