/*
 * Rewrites each artist item's imageUrl from mappingContent.images. The original URL is kept only
 * when keepUnmapped is true; otherwise the unmatched item is removed.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ArtistCarouselComponentModel
import com.solrino.domain.model.component.ListItemModel

internal fun ArtistCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepUnmapped: Boolean
): ArtistCarouselComponentModel? {
    // A missing images list drops the whole component instead of falling back on keepUnmapped.
    val imageContents = mappingContent.images ?: return null

    // Each kept item stays a ListItemModel.Artist, with only imageUrl changed.
    val offlineItems: List<ListItemModel.Artist> = items.mapNotNull { item ->
        val imageContent = imageContents.find { content ->
            content.reference == item.imageUrl
        }
        val imageLocation = imageContent?.location ?: if (keepUnmapped) item.imageUrl else null

        when(imageLocation) {
            null -> null
            else -> item.copy(
                imageUrl = imageLocation
            )
        }
    }

    return copy(items = offlineItems)
}
