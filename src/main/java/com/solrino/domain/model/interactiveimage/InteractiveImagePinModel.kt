/*
 * A pin with its own image, integer x and y positions, an optional action and string analytics
 * pairs.
 */
package com.solrino.domain.model.interactiveimage

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.ImageContainerImageModel

data class InteractiveImagePinModel(
    val image: ImageContainerImageModel,
    val x: Long,
    val y: Long,
    val action: ActionModel?,
    val analytics: Map<String, String>,
)
