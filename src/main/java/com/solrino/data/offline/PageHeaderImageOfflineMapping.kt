/*
 * Rewrites a page header image model so its logos, header images and item images use the locations
 * listed in the takeover content, and returns null when that content has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.PageHeaderImageComponentModel

fun PageHeaderImageComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    canFallback: Boolean
): PageHeaderImageComponentModel? {
    val mappingImages = mappingContent.images ?: return null

    // An unmatched logo becomes an empty string, whether or not canFallback is set.
    val logoDark = mappingImages.firstOrNull { it.reference == this.logoDark }?.location ?: ""
    val logoLight = mappingImages.firstOrNull { it.reference == this.logoLight }?.location ?: ""
    // Unmatched header images are dropped, so this list can shrink.
    val images = this.images.mapNotNull { image ->
        mappingImages.firstOrNull { it.reference == image }?.location
    }
    val items = this.items.mapNotNull { item ->
        val imageUrl = mappingImages.firstOrNull { it.reference == item.imageUrl }?.location
            ?: if (canFallback) item.imageUrl else null
        if (imageUrl == null) return@mapNotNull null
        val button = item.button?.offline(mappingContent, canFallback)
        // A missing imageModel stays null; otherwise an unmatched url drops the whole item unless
        // canFallback keeps the original url.
        val imageModel = item.imageModel?.copy(
            url = mappingImages.firstOrNull { it.reference == item.imageModel.url }?.location
                ?: if (canFallback) item.imageModel.url else null
                ?: return@mapNotNull null,
        )
        item.copy(imageUrl = imageUrl, button = button, imageModel = imageModel)
    }
    return copy(
        images = images,
        items = items,
        logoDark = logoDark,
        logoLight = logoLight,
    )
}
