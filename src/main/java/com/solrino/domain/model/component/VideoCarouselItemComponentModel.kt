/*
 * One video carousel entry with display strings, an analytics map and an action that may be null.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class VideoCarouselItemComponentModel(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val timeText: String,
    val action: ActionModel?,
    val analytics: Map<String, String>
)
