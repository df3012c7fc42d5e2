/*
 * Delegates each location item to its own offline mapping and drops the items that return null.
 * The carousel is null only when the content has no images.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.LocationCarouselComponentModel

internal fun LocationCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): LocationCarouselComponentModel? {
    mappingContent.images ?: return null
    val items = this.items.mapNotNull {
        it.offline(mappingContent, useFallback) }
    return copy(items = items)
}
