/*
 * Tag card item with a title, image, nullable action and analytics. It has no button text or
 * button type.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class ShortcutTagCardItemModel(
    val title: String,
    val image: String,
    val action: ActionModel?,
    val analytics: Map<String, String>
)
