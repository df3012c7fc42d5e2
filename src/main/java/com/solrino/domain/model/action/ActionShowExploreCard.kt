/*
 * Action subtype giving an explore card's type string and its optional marker item content.
 */
package com.solrino.domain.model.action

import com.solrino.domain.model.component.MarkerItemModel

data class ActionShowExploreCard(
    val type: String,
    val content: MarkerItemModel?,
) : ActionModel()
