/*
 * One hero-carousel item, where image is a plain String and only action is nullable.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class HeroItemModel(
    val title: String,
    val subtitle: String,
    val image: String,
    val action: ActionModel?,
    val analytics: Map<String, String>,
)
