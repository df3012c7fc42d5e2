/*
 * Points each shortcut card's image at its location from the takeover content and maps the card's
 * action offline with the same content and flag. Returns null when there is no image list.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ShortcutCardCarouselComponentModel

fun ShortcutCardCarouselComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    canFallback: Boolean
): ShortcutCardCarouselComponentModel? {
    val mappingImages = mappingContent.images ?: return null
    val items = this.items


    val carouselItems = items.mapNotNull { item ->
        val itemImage = mappingImages.firstOrNull { item.image == it.reference }?.location
            ?: if (canFallback) item.image else null
        // A card with no match and no fallback is removed from the carousel.
        itemImage ?: return@mapNotNull null
        item.copy(
            image = itemImage,
            action = item.action?.offline(mappingContent, canFallback)
        )
    }
    return copy(
        items = carouselItems
    )
}
