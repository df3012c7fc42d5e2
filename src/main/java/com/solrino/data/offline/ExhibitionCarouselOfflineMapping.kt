/*
 * Rewrites each exhibition item's image URL to the location listed for it in the takeover content.
 * Unmatched items keep their own URL only when fallback is on, and are dropped otherwise.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ExhibitionCarouselComponentModel

internal fun ExhibitionCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): ExhibitionCarouselComponentModel? {
    val images = mappingContent.images ?: return null
    val items = items.mapNotNull { item ->
        val imageLocation = images.find { it.reference == item.imageUrl }?.location
        when {
            imageLocation != null -> item.copy(imageUrl = imageLocation)
            // With fallback on, an item whose imageUrl is null still maps to null and is removed.
            useFallback -> item.imageUrl
                ?.let { item.copy(imageUrl = it) }
            else -> null
        }
    }
    return copy(items = items)
}
