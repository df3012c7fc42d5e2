/*
 * Wraps a hero carousel's items as view data, converting each with HeroListItemViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.HeroCarouselComponentModel
import com.solrino.presentation.model.listitem.HeroListItemViewData

data class HeroCarouselComponentViewData(val items: List<HeroListItemViewData>) : ComponentViewData() {
    companion object {
        /**
         * An empty items list gives an empty carousel.
         */
        fun from(model: HeroCarouselComponentModel) =
            HeroCarouselComponentViewData(model.items.map(HeroListItemViewData::from))
    }
}
