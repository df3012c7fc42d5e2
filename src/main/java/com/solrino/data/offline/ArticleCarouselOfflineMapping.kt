/*
 * Rewrites each article carousel item's imageUrl to the location of its matching entry in
 * mappingContent.images; unlike the AR carousel, item actions are left untouched.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ArticleCarouselComponentModel

internal fun ArticleCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): ArticleCarouselComponentModel? {
    val imageContents = mappingContent.images ?: return null

    val offlineItems = items.mapNotNull { item ->
        val imageContent = imageContents.find { content ->
            content.reference == item.imageUrl
        }
        val imageLocation = imageContent?.location ?: if (keepUnmapped) item.imageUrl else null

        when(imageLocation) {
            // When there is no match and keepUnmapped is false, mapNotNull drops the item, so the
            // list can end up empty.
            null -> null
            else -> item.copy(
                imageUrl = imageLocation
            )
        }
    }

    return copy(items = offlineItems)
}
