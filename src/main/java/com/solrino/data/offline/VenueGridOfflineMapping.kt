/*
 * Rewrites the venue grid items' image references to stored locations, or returns null when the
 * content has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.model.component.VenueGridComponentModel

fun VenueGridComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean
): VenueGridComponentModel? {
    val offlineAssetList = mappingContent.images ?: return null

    val offlineItems = items.mapNotNull { item: ListItemModel.Venue ->
        val offlineAsset = offlineAssetList.find { it.reference == item.imageUrl }
        // When no entry matches, keepOriginal decides whether the item keeps its reference or is
        // dropped.
        val imageUrl = offlineAsset?.location ?: item.imageUrl.takeIf { keepOriginal }

        if (imageUrl == null) {
            null
        } else {
            item.copy(imageUrl = imageUrl)
        }
    }

    return copy(items = offlineItems)
}
