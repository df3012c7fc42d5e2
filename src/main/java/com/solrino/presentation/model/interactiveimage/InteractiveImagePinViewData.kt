/*
 * Maps a domain pin on an interactive image to view data. Its image and optional action are
 * converted to presentation types, while the position and analytics pass through unchanged.
 */
package com.solrino.presentation.model.interactiveimage

import com.solrino.domain.model.interactiveimage.InteractiveImagePinModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.component.ImageContainerImageViewData

data class InteractiveImagePinViewData(
    val image: ImageContainerImageViewData,
    val x: Long,
    val y: Long,
    val action: GlobalAction?,
    val analytics: Map<String, String>
) {
    companion object {
        fun from(model: InteractiveImagePinModel) =
            InteractiveImagePinViewData(
                image = ImageContainerImageViewData.from(model.image),
                x = model.x,
                y = model.y,
                action = model.action?.toGlobalAction(),
                analytics = model.analytics
            )
    }
}
