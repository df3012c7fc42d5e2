/*
 * Resolves each host item's image reference against the takeover image list and maps the item's
 * action as well. Unmatched items survive only under fallback, keeping their original image.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.HostPartOfCardComponentModel

internal fun HostPartOfCardComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    useFallback: Boolean
): HostPartOfCardComponentModel? {
    // A missing image list discards the whole component, not just its items.
    val images = mappingContent.images ?: return null
    val items = items.mapNotNull { item ->
        val imageLocation = images.find { it.reference == item.image }?.location
        when {
            imageLocation != null -> {
                item.copy(
                    image = imageLocation,
                    action = item.action?.offline(mappingContent, useFallback)
                )
            }

            // Under fallback, a null image still yields null, so that item is removed.
            useFallback -> item.image
                ?.let {
                    item.copy(
                        image = it,
                        action = item.action?.offline(mappingContent, useFallback)
                    )
                }

            else -> null
        }
    }
    return copy(items = items)
}
