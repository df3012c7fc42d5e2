/*
 * Maps each image reference in the carousel to its offline location. Under fallback the reference
 * is kept; otherwise it is omitted. The action is mapped afterwards.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ImageCarouselComponentModel

internal fun ImageCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): ImageCarouselComponentModel? {
    val images = mappingContent.images ?: return null
    // this.images is the component's own reference list; the local images holds the takeover
    // entries.
    val mappedImages = this.images.mapNotNull { reference ->
        images.find { it.reference == reference }?.location ?: if (useFallback) {
            reference
        } else {
            null
        }
    }
    return copy(
        images = mappedImages,
        action = action?.offline(mappingContent, useFallback)
    )
}
