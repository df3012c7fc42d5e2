/*
 * Converts a domain shortcut-card carousel model into presentation data, keeping its header and
 * converting each item through ShortcutCardListItemViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ShortcutCardCarouselComponentModel
import com.solrino.presentation.model.listitem.ShortcutCardListItemViewData

data class ShortcutCardCarouselComponentViewData(
    val header: String,
    val items: List<ShortcutCardListItemViewData>
) : ComponentViewData() {

    companion object {
        /**
         * Item order is kept by map, and an empty item list gives an empty carousel.
         */
        fun from(model: ShortcutCardCarouselComponentModel): ShortcutCardCarouselComponentViewData {
            return ShortcutCardCarouselComponentViewData(
                header = model.header,
                items = model.items.map { ShortcutCardListItemViewData.from(it) }
            )
        }
    }
}
