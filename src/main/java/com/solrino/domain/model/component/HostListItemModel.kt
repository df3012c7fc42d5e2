/*
 * One host list entry: image, name, optional action and an analytics map.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class HostListItemModel(
    val image: String,
    val name: String,
    val action: ActionModel?,
    val analytics: Map<String, String>
)
