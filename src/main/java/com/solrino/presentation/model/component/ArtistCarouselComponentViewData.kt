/*
 * Converts a domain artist carousel model into a ComponentViewData subclass that holds a header,
 * the carousel's artist items and a size. Each part is converted with its own view data factory.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ArtistCarouselComponentModel
import com.solrino.presentation.model.listitem.ArtistListItemViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class ArtistCarouselComponentViewData(
    val header: String,
    val items: List<ArtistListItemViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {

    companion object {
        /**
         * Each domain item goes through ArtistListItemViewData.from in order, so the list keeps
         * the model's length and order. An empty model list yields a carousel with no items.
         */
        fun from(model: ArtistCarouselComponentModel) =
            ArtistCarouselComponentViewData(
                header = model.header,
                items = model.items.map { ArtistListItemViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size)
            )
    }
}
