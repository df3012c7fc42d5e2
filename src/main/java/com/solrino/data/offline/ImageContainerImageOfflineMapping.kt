/*
 * Returns a copy whose URL points to the mapped location, or keeps the URL under fallback;
 * otherwise returns null.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ImageContainerImageModel

internal fun ImageContainerImageModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): ImageContainerImageModel? {
    // A missing image list returns null before any lookup, even when fallback is on.
    val images = mappingContent.images ?: return null
    val imageUrl = images.find { it.reference == url }?.location ?: if (useFallback) {
        url
    } else {
        null
    } ?: return null
    return this.copy(url = imageUrl)
}
