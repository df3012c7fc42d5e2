/*
 * Turns a block response into a shortcut tag card carousel model, converting each list item to a
 * card with the item mapper below, so the cards keep the response order.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.ShortcutTagCardCarouselComponentModel
import com.solrino.domain.model.component.ShortcutTagCardItemModel

/**
 * A missing header becomes an empty header, and a missing item list becomes an empty carousel.
 */
fun BlockContentResponse.toShortcutTagCardCarouselComponent(): ShortcutTagCardCarouselComponentModel {
    return ShortcutTagCardCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { it.toShortcutTagCardItem() }
    )
}

fun ListItemResponse.toShortcutTagCardItem(): ShortcutTagCardItemModel {
    // The action stays null when absent, while the title, image URL and analytics fall back to
    // empty values.
    return ShortcutTagCardItemModel(
        title = title.orEmpty(),
        image = imageUrl.orEmpty(),
        action = this.action?.toDomain(),
        analytics = analytics.orEmpty()
    )
}
