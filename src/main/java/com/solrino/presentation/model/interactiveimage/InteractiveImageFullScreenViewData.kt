/*
 * Builds full-screen interactive image view data from the domain page model by copying its title
 * and converting each layer through InteractiveImageLayerViewData.from.
 */
package com.solrino.presentation.model.interactiveimage

import com.solrino.domain.model.interactiveimage.InteractiveImageFullScreenPageModel

data class InteractiveImageFullScreenViewData(
    val title: String,
    val layers: List<InteractiveImageLayerViewData>
) {
    companion object {
        fun from(model: InteractiveImageFullScreenPageModel) =
            InteractiveImageFullScreenViewData(
                title = model.title,
                layers = model.layers.map {
                    InteractiveImageLayerViewData.from(
                        it
                    )
                }
            )
    }
}
