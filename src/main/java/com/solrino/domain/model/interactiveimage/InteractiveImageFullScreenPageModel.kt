/*
 * A titled full-screen page holding an ordered list of image layers.
 */
package com.solrino.domain.model.interactiveimage

data class InteractiveImageFullScreenPageModel(
    val title: String,
    val layers: List<InteractiveImageLayerModel>,
)
