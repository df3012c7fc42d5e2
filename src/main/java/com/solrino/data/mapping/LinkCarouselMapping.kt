/*
 * Builds an article carousel model from a block's header, items and size key, so link carousels
 * reuse the article carousel model and its item mapping.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ArticleCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

fun BlockContentResponse.toLinkCarouselComponent(): ArticleCarouselComponentModel =
    ArticleCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { it.toArticleListItemModel() },
        size = ComponentSizeTypeModel.find(key = size),
    )
