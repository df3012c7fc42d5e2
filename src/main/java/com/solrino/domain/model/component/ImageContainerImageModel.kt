package com.solrino.domain.model.component

/**
 * Used as the optional imageModel in ImageContainerItemModel and
 * ImageHeaderWithButtonComponentModel.
 */
data class ImageContainerImageModel(
    val url: String,
    val altText: String,
    val copyrightText: String,
    val altAnalytics: Map<String, String>
)
