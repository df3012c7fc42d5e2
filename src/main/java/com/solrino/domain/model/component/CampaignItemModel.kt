/*
 * One campaign tile: its action may be null, and analytics holds string key-value pairs.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class CampaignItemModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val action: ActionModel?,
    val analytics: Map<String, String>,
)
