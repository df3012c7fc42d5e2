/*
 * Converts one domain interactive image layer into view data. The title is copied, the image goes
 * through ImageContainerImageViewData.from, and every pin goes through
 * InteractiveImagePinViewData.from.
 */
package com.solrino.presentation.model.interactiveimage

import com.solrino.domain.model.interactiveimage.InteractiveImageLayerModel
import com.solrino.presentation.model.component.ImageContainerImageViewData

data class InteractiveImageLayerViewData(
    val title: String,
    val image: ImageContainerImageViewData,
    val pins: List<InteractiveImagePinViewData>
) {
    companion object {
        fun from(model: InteractiveImageLayerModel) =
            InteractiveImageLayerViewData(
                title = model.title,
                image = ImageContainerImageViewData.from(model.image),
                pins = model.pins.map {
                    InteractiveImagePinViewData.from(
                        it
                    )
                }
            )
    }
}
