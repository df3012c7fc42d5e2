/*
 * One titled image layer together with the pins placed over it.
 */
package com.solrino.domain.model.interactiveimage

import com.solrino.domain.model.component.ImageContainerImageModel

data class InteractiveImageLayerModel(
    val title: String,
    val image: ImageContainerImageModel,
    val pins: List<InteractiveImagePinModel>,
)
