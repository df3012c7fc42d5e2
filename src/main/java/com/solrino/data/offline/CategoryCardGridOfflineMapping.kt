/*
 * Rewrites each category card's image field from mappingContent.images and maps its action. Cards
 * with no match are removed unless keepUnmapped is true.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.CategoryCardGridComponentModel

internal fun CategoryCardGridComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): CategoryCardGridComponentModel? {
    // A missing images list returns null for the grid, so no card survives, even with
    // keepUnmapped.
    val imageContents = mappingContent.images ?: return null

    val offlineItems = items.mapNotNull { item ->
        val imageContent = imageContents.find { content ->
            content.reference == item.image
        }
        val imageLocation = imageContent?.location ?: if (keepUnmapped) item.image else null

        when (imageLocation) {
            null -> null
            else -> item.copy(
                image = imageLocation,
                action = item.action?.offline(mappingContent, keepUnmapped)
            )
        }
    }

    return copy(items = offlineItems)
}
