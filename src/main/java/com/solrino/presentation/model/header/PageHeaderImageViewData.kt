/*
 * Maps an image page header domain model into view data. It copies the images, logos, alt text and
 * analytics, and turns each model item into an image-with-button entry.
 */
package com.solrino.presentation.model.header

import com.solrino.domain.model.component.PageHeaderImageComponentModel
import com.solrino.presentation.model.component.ButtonComponentViewData

public data class PageHeaderImageViewData(
    private val images: List<String>,
    val logoDark: String,
    val logoLight: String,
    private val altText: String,
    private val analytics: Map<String, String>,
    val headerImagesWithButtons: List<ImageHeaderWithButtonItemViewData>
): HeaderViewData() {
    public companion object {
        /**
         * headerImagesWithButtons keeps the order and size of the model's items, one entry per
         * item. Each entry gets a button only when its item has one. An empty items list gives an
         * empty list.
         */
        public fun from(model: PageHeaderImageComponentModel): PageHeaderImageViewData{
            return PageHeaderImageViewData(
                images = model.images,
                logoDark = model.logoDark,
                logoLight = model.logoLight,
                altText = model.altText,
                analytics = model.analytics,
                headerImagesWithButtons = model.items.map { ImageHeaderWithButtonItemViewData(
                    button = it.button?.let { ButtonComponentViewData.from(it) },
                    // Prefer the image model's URL, falling back to the plain image URL
                    imageUrl = it.imageModel?.url ?: it.imageUrl
                ) }
            )
        }
    }
}
