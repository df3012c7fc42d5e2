/*
 * Builds presentation data for a carousel of shortcut tag cards from its domain model, copying the
 * header and converting the items in order.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ShortcutTagCardCarouselComponentModel
import com.solrino.presentation.model.listitem.ShortcutTagCardListItemViewData

data class ShortcutTagCardCarouselComponentViewData(
    val header: String,
    val items: List<ShortcutTagCardListItemViewData>
) : ComponentViewData() {

    companion object {
        fun from(model: ShortcutTagCardCarouselComponentModel): ShortcutTagCardCarouselComponentViewData {

            return ShortcutTagCardCarouselComponentViewData(
                header = model.header,
                items = model.items.map {
                    ShortcutTagCardListItemViewData.from(it)
                }
            )
        }
    }
}
