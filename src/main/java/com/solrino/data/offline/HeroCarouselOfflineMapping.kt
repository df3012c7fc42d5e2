/*
 * Replaces each hero item's image reference with its mapped location, or with the reference itself
 * when fallback is on. Each kept item's action is mapped with the same content and flag. Items
 * with neither are dropped, and the carousel is null only when the content has no images.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.HeroCarouselComponentModel

internal fun HeroCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): HeroCarouselComponentModel? {
    val images = mappingContent.images ?: return null
    val items = items.mapNotNull { item ->
        val imageLocation = images.find { it.reference == item.image }?.location
        when {
            imageLocation != null -> {
                item.copy(
                    image = imageLocation,
                    action = item.action?.offline(mappingContent, useFallback)
                )
            }

            // Fallback keeps the raw image, but an item whose image is null is still dropped.
            useFallback -> item.image
                ?.let {
                    item.copy(
                        image = it,
                        action = item.action?.offline(mappingContent, useFallback)
                    )
                }

            else -> null
        }
    }
    return copy(items = items)
}
