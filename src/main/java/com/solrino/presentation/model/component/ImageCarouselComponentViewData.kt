package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ImageCarouselComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

/**
 * A carousel of image, each one being a [String] with a url to the image
 *
 * @param images The urls of the images to display.
 * @param action The action to be invoked when the carousel gets clicked.
 */
data class ImageCarouselComponentViewData(
    val images: List<String>,
    val action: GlobalAction
) : ComponentViewData() {
    companion object {
        fun from(model: ImageCarouselComponentModel): ImageCarouselComponentViewData {
            // Image urls are passed through unchanged. The model's analytics become the
            // select-component event carried by the single action for the whole carousel.
            return ImageCarouselComponentViewData(
                model.images,
                model.action.toGlobalAction(
                    model.analytics.toSelectComponentEvent()
                )
            )
        }
    }
}
