package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.ArticleCarouselComponentModel
import com.solrino.domain.model.component.ArticleListItemModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * A missing header gives an empty title and missing items give an empty carousel. Each item goes
 * through toArticleListItemModel below.
 */
fun BlockContentResponse.toArticleCarouselComponent(): ArticleCarouselComponentModel =
    ArticleCarouselComponentModel(
        title = header.orEmpty(),
        articles = items.orEmpty().map { articleItem ->
            articleItem.toArticleListItemModel()
        },
        sizeType = ComponentSizeTypeModel.find(size),
    )

/**
 * The response subtitle becomes the description. Any missing text field becomes "", so callers
 * must test for empty strings, not null.
 */
fun ListItemResponse.toArticleListItemModel(): ArticleListItemModel =
    ArticleListItemModel(
        title = title.orEmpty(),
        description = subtitle.orEmpty(),
        url = url.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        analytics = analytics.orEmpty(),
    )
