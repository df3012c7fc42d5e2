/*
 * Builds display data for an article carousel from its domain model, mapping each article into a
 * list item and converting the size type.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ArticleCarouselComponentModel
import com.solrino.presentation.model.listitem.ArticleListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class ArticleCarouselComponentViewData(
    val header: String,
    val items: List<ArticleListItemViewData>,
    val size: ComponentSizeTypeViewData,
) : ComponentViewData() {
    companion object {
        /**
         * The arguments are named, so their order does not need to match the constructor, where
         * items come before size.
         */
        fun from(model: ArticleCarouselComponentModel) = ArticleCarouselComponentViewData(
            header = model.header,
            items = model.items.map { ArticleListItemViewData.from(it) },
            size = ComponentSizeTypeViewData.from(model.size),
        )
    }
}
