/*
 * Container item with two URL sizes, two content flags and an optional image model.
 */
package com.solrino.domain.model.component

data class ImageContainerItemModel(
    val imageUrl: String,
    val highResImageUrl: String,
    val altText: String,
    val copyrightText: String,
    val isSensitiveContent: Boolean,
    val isCopyrightRestricted: Boolean,
    val imageModel: ImageContainerImageModel?
)
