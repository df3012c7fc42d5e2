/*
 * Exhibition carousel: a header, a size type, and items typed only as ListItemModel.Exhibition.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ExhibitionCarouselComponentModel(
    val header: String,
    val items: List<ListItemModel.Exhibition>,
    val size: ComponentSizeTypeModel,
) : ComponentModel()
