/*
 * Category card grid under one header, with a single size type held at grid level.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class CategoryCardGridComponentModel(
    val header: String,
    val items: List<CategoryCardModel>,
    val size: ComponentSizeTypeModel,
) : ComponentModel()
