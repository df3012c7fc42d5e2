/*
 * Maps each track item's image to its stored location and passes any action through its own
 * offline mapping; null when the content has no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.TrackListItemModel
import com.solrino.domain.model.component.TracklistCarouselComponentModel

fun TracklistCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    keepOriginal: Boolean,
): TracklistCarouselComponentModel? {
    val offlineImageList = mappingContent.images ?: return null
    val offlineItems = items.mapNotNull { item: TrackListItemModel ->
        val image = offlineImageList.find { it.reference == item.image }
        // No match and keepOriginal false removes the item before its action is mapped.
        val imageUrl = image?.location ?: item.image.takeIf { keepOriginal } ?: return@mapNotNull null

        item.copy(
            image = imageUrl,
            action = item.action?.offline(mappingContent, keepOriginal),
        )
    }

    return copy(items = offlineItems)
}
