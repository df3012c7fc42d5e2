/*
 * Swaps each tour item's image reference for its stored location, or returns null when the content
 * has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.model.component.TourCarouselComponentModel

fun TourCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean
): TourCarouselComponentModel? {
    val offlineAssetList = mappingContent.images ?: return null

    val offlineItems = items.mapNotNull { item: ListItemModel.Tour ->
        val offlineAsset = offlineAssetList.find { it.reference == item.imageUrl }
        // Without a match, the item keeps its reference only if keepOriginal is true; otherwise it
        // is dropped.
        val imageUrl = offlineAsset?.location ?: item.imageUrl.takeIf { keepOriginal }

        if (imageUrl == null) {
            null
        } else {
            item.copy(imageUrl = imageUrl)
        }
    }

    return copy(items = offlineItems)
}
