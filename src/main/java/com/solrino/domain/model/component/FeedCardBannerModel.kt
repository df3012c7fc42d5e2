/*
 * Value model for one feed-card banner that, unlike the component classes, does not extend
 * ComponentModel.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel

data class FeedCardBannerModel(
    val title: String,
    val description: String,
    val actionText: String,
    val action: ActionModel?,
    val image: ImageContainerImageModel,
    val analytics: Map<String, String>?,
)
