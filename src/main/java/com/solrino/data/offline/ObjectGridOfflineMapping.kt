/*
 * Swaps each grid item's image URL for the matching location in the takeover content's images;
 * unmatched items survive only when takeover is set and they have a URL.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ObjectGridComponentModel

fun ObjectGridComponentModel.offline(mappingContent: TakeoverContentResponse, takeover: Boolean): ObjectGridComponentModel? {
    // A missing image list returns null for the whole grid, even when items exist.
    val images = mappingContent.images ?: return null

    val mapped = items.mapNotNull { item ->
        val mapping = images.find { it.reference == item.imageUrl }
        val location = mapping?.location

        when {
            mapping != null && location != null -> {
                item.copy(imageUrl = location)
            }
            takeover -> {
                item.imageUrl?.let {
                    item.copy(imageUrl = it)
                }
            }
            else -> null
        }
    }

    return copy(
        items = mapped,
        viewMoreAction = viewMoreAction?.offline(mappingContent, takeover)
    )
}
