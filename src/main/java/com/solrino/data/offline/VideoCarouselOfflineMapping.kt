/*
 * Maps each video item's image reference to its stored location and runs any item action through
 * its offline mapping; returns null when the content has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.VideoCarouselComponentModel
import com.solrino.domain.model.component.VideoCarouselItemComponentModel

fun VideoCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean
): VideoCarouselComponentModel? {
    val offlineAssetList = mappingContent.images ?: return null

    val offlineItems = items.mapNotNull { item: VideoCarouselItemComponentModel ->
        val offlineAsset = offlineAssetList.find { it.reference == item.imageUrl }
        // Drops the item when nothing matches and keepOriginal is false.
        val imageUrl = offlineAsset?.location ?: item.imageUrl.takeIf { keepOriginal } ?: return@mapNotNull null

        item.copy(
            imageUrl = imageUrl,
            action = item.action?.offline(mappingContent, keepOriginal),
        )
    }

    return copy(items = offlineItems)
}
