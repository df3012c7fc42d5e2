/*
 * Returns the card with its image swapped for the mapped location, or the original image under
 * fallback. Returns null when neither applies or the content has no images.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ObjectArtistCardComponentModel

internal fun ObjectArtistCardComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): ObjectArtistCardComponentModel? {
    val images = mappingContent.images ?: return null
    val imageUrl = images.find { it.reference == image }?.location ?: if (useFallback) {
        image
    } else {
        null
    }
    imageUrl ?: return null
    return this.copy(image = imageUrl)
}
