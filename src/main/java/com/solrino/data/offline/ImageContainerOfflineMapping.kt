/*
 * Maps each item's standard and high-res URLs to offline locations and also maps its nested image
 * model. An item is dropped if either URL cannot be resolved.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ImageContainerComponentModel

internal fun ImageContainerComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): ImageContainerComponentModel? {
    val images = mappingContent.images ?: return null
    val newItems = items.mapNotNull { item ->
        val imageUrl = images.find { it.reference == item.imageUrl }?.location
            ?: (if (useFallback) item.imageUrl else null)
            ?: return@mapNotNull null
        // Without a mapped high-res image, the fallback is the standard image URL
        val highResImageUrl = images.find { it.reference == item.highResImageUrl }?.location
            ?: (if (useFallback) item.imageUrl else null)
            ?: return@mapNotNull null
        // With fallback on and only imageUrl matched, highResImageUrl holds the unmapped imageUrl.
        // A nested image model that fails to map becomes null but does not drop the item.
        item.copy(
            imageUrl = imageUrl,
            highResImageUrl = highResImageUrl,
            imageModel = item.imageModel?.offline(mappingContent, useFallback)
        )
    }
    return copy(items = newItems)
}
