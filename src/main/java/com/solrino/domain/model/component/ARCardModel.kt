/*
 * Immutable card record whose action may be null, with analytics kept as a string-to-string map.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class ARCardModel(
    val title: String,
    val creatorName: String,
    val imageUrl: String,
    val action: ActionModel?,
    val analytics: Map<String, String>
)
