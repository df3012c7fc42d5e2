/*
 * Rewrites each campaign carousel item's imageUrl to its matching location in
 * mappingContent.images, and maps its action with the same keepUnmapped flag.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.CampaignCarouselComponentModel

internal fun CampaignCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): CampaignCarouselComponentModel? {
    val imageContents = mappingContent.images ?: return null

    val offlineItems = items.mapNotNull { item ->
        val imageContent = imageContents.find { content ->
            content.reference == item.imageUrl
        }
        // For example, imageUrl R with an entry of reference R and location L gives L. With no
        // entry, the item keeps R only if keepUnmapped is true.
        val imageLocation = imageContent?.location ?: if (keepUnmapped) item.imageUrl else null

        when(imageLocation) {
            null -> null
            else -> item.copy(
                imageUrl = imageLocation,
                action = item.action?.offline(mappingContent, keepUnmapped)
            )
        }
    }

    return copy(items = offlineItems)
}
