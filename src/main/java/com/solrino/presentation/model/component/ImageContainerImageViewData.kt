package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ImageContainerImageModel

/**
 * A image view data in  the [ImageContainerComponentViewData].
 *
 * @param altText Text to be read to users when the image is not visible
 * @param copyrightText Text about the copyright holder of the image
 * @param url image remote url
 */
data class ImageContainerImageViewData(
    val url: String,
    private val altText: String,
    private val copyrightText: String,
    private val altAnalytics: Map<String, String>
) {
    companion object {
        fun from(model: ImageContainerImageModel): ImageContainerImageViewData {
            return ImageContainerImageViewData(
                model.url,
                model.altText,
                model.copyrightText,
                model.altAnalytics
            )
        }
    }
}
