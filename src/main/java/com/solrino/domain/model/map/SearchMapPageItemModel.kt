/*
 * Describes one map search result with title, subtitle and image URL; its marker and action may
 * each be null.
 */
package com.solrino.domain.model.map

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.MarkerModel

data class SearchMapPageItemModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val marker: MarkerModel?,
    val action: ActionModel?
)
