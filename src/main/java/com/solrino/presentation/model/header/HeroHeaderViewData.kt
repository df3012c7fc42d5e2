/*
 * Builds hero header view data that holds only a title.
 */
package com.solrino.presentation.model.header

import com.solrino.domain.model.component.HeroCarouselComponentModel

public data class HeroHeaderViewData(
    val title: String,
) : HeaderViewData() {
    public companion object {
        /**
         * Keeps only the carousel model's header text as the title.
         */
        public fun from(model: HeroCarouselComponentModel): HeroHeaderViewData {
            return HeroHeaderViewData(
                title = model.header,
            )
        }
    }
}
