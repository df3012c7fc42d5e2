/*
 * Immutable article entry made of text, link and image strings plus string analytics pairs.
 */
package com.solrino.domain.model.component

data class ArticleListItemModel(
    val title: String,
    val subtitle: String,
    val url: String,
    val imageUrl: String,
    val analytics: Map<String, String>
)
