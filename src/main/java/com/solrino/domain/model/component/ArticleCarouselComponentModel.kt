/*
 * ComponentModel variant holding a headed, sized list of ArticleListItemModel entries, compared by
 * value as a data class.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ArticleCarouselComponentModel(
    val header: String,
    val items: List<ArticleListItemModel>,
    val size: ComponentSizeTypeModel
) : ComponentModel()
