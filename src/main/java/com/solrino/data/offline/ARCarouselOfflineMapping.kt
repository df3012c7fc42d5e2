/*
 * Rewrites each AR carousel item's imageUrl to the location of its matching entry in
 * mappingContent.images, and maps the item's action through ActionModel.offline with the same
 * keepUnmapped flag.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ARCarouselComponentModel

internal fun ARCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): ARCarouselComponentModel? {
    // If there is no images list, the whole carousel is dropped, even when keepUnmapped is true.
    val imageContents = mappingContent.images ?: return null

    val offlineItems = items.mapNotNull { item ->
        val imageContent = imageContents.find { content ->
            content.reference == (item.imageUrl)
        }
        val imageLocation = imageContent?.location ?: if (keepUnmapped) item.imageUrl else null

        when(imageLocation) {
            // An item with no match is removed by mapNotNull unless keepUnmapped is true.
            null -> null
            else -> item.copy(
                imageUrl = imageLocation,
                action = item.action?.offline(mappingContent, keepUnmapped)
            )
        }
    }

    return copy(items = offlineItems)
}
