/*
 * Header image with optional button and image model; not a ComponentModel subtype itself.
 */
package com.solrino.domain.model.component

data class ImageHeaderWithButtonComponentModel(
    val imageUrl: String,
    val button: ButtonComponentModel?,
    val imageModel: ImageContainerImageModel?,
)
