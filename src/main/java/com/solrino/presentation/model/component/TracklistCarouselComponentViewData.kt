/*
 * Builds a carousel of tracklists from its domain model, converting each item in order and keeping
 * the header; unlike the tour carousel it carries no size.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TracklistCarouselComponentModel
import com.solrino.presentation.model.listitem.TracklistListItemViewData

data class TracklistCarouselComponentViewData(
    val header: String,
    val items: List<TracklistListItemViewData>,
) : ComponentViewData() {
    companion object {
        /**
         * An empty model list gives an empty carousel.
         */
        fun from(model: TracklistCarouselComponentModel) =
            TracklistCarouselComponentViewData(
                header = model.header,
                items = model.items.map { TracklistListItemViewData.from(it) },
            )
    }
}
