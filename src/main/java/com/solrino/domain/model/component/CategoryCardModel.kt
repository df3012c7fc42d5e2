/*
 * One category card: a title, an image string, an optional action and a string analytics map.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class CategoryCardModel(
    val title: String,
    val image: String,
    val action: ActionModel?,
    val analytics: Map<String, String>,
)
