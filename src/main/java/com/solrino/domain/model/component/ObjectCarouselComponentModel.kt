/*
 * Describes a headed carousel of object list items with a size; unlike the grid, it has no
 * analytics map.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ObjectCarouselComponentModel(
    val header: String,
    val items: List<ListItemModel.Object>,
    val size: ComponentSizeTypeModel,
) : ComponentModel()
