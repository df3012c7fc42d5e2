/*
 * Rewrites each object item's image URL to its mapped location. Unmatched items keep their URL
 * only under fallback and are dropped otherwise; under fallback they are also dropped when the URL
 * is null.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ObjectCarouselComponentModel

internal fun ObjectCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): ObjectCarouselComponentModel? {
    val images = mappingContent.images ?: return null
    val items = items.mapNotNull { item ->
        val imageLocation = images.find { it.reference == item.imageUrl }?.location
        when {
            imageLocation != null -> item.copy(imageUrl = imageLocation)
            useFallback -> item.imageUrl
                ?.let { item.copy(imageUrl = it) }

            else -> null
        }
    }
    return copy(items = items)
}
