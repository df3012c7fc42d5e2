/*
 * Copies an ArticleListItemModel field for field into view data; ListItemViewData.from never
 * builds it, since it is not a ListItemViewData subtype.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ArticleListItemModel

/**
 * The private subtitle still counts in the generated equals, hashCode and toString.
 */
data class ArticleListItemViewData(
    val title: String,
    private val subtitle: String,
    val url: String,
    val imageUrl: String,
    val analytics: Map<String, String>,
) {
    companion object {
        fun from(model: ArticleListItemModel) = ArticleListItemViewData(
            title = model.title,
            subtitle = model.subtitle,
            url = model.url,
            imageUrl = model.imageUrl,
            analytics = model.analytics,
        )
    }
}
