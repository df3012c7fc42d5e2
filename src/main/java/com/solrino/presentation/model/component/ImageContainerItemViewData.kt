/*
 * Converts one domain image item into flat view data; from copies URLs, texts and both flags
 * across unchanged.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ImageContainerItemModel

data class ImageContainerItemViewData(
    val imageUrl: String,
    val highResImageUrl: String,
    val altText: String,
    val copyrightText: String,
    val isSensitiveContent: Boolean,
    val isCopyrightRestricted: Boolean,
    val altTextAnalytics: Map<String, String>,
) {
    companion object {
        /**
         * Analytics come from the nested imageModel; a null imageModel yields an empty map, so
         * consumers never need a null check.
         */
        fun from(model: ImageContainerItemModel) =
            ImageContainerItemViewData(
                imageUrl = model.imageUrl,
                highResImageUrl = model.highResImageUrl,
                altText = model.altText,
                copyrightText = model.copyrightText,
                isSensitiveContent = model.isSensitiveContent,
                isCopyrightRestricted = model.isCopyrightRestricted,
                altTextAnalytics = model.imageModel?.altAnalytics ?: emptyMap(),
            )
    }
}
