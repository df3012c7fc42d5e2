/*
 * Maps a location's image through the image list and its floor plan through the media list. The
 * item is dropped if either list is missing or the image cannot be resolved.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.LocationItemModel

internal fun LocationItemModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): LocationItemModel? {
    val images = mappingContent.images ?: return null
    val media = mappingContent.media ?: return null
    val newImage = images.find { it.reference == image }?.location ?: if (useFallback) {
        image
    } else {
        null
    }
    if (newImage == null) return null
    // An unresolved floor plan without fallback becomes null but keeps the item.
    val newFloorPlan = floorPlan?.let { media.find { fp -> fp.reference == floorPlan }?.location ?: if (useFallback) floorPlan else null }
    return copy(
        image = newImage,
        floorPlan = newFloorPlan
    )
}
