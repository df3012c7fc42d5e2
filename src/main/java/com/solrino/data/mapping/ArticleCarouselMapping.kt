package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.ArticleCarouselComponentModel
import com.solrino.domain.model.component.ArticleListItemModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * A missing header gives an empty header and missing items give an empty carousel. Each item goes
 * through toArticleListItemModel below.
 */
fun BlockContentResponse.toArticleCarouselComponent(): ArticleCarouselComponentModel =
    ArticleCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { articleItem ->
            articleItem.toArticleListItemModel()
        },
        size = ComponentSizeTypeModel.find(size),
    )

/**
 * Any missing text field becomes "", so callers
 * must test for empty strings, not null.
 */
fun ListItemResponse.toArticleListItemModel(): ArticleListItemModel =
    ArticleListItemModel(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        url = url.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        analytics = analytics.orEmpty(),
    )
