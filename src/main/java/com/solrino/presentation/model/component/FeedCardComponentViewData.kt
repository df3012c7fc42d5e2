/*
 * Wraps a feed card's banners, their delay and size as view data, converting each banner through
 * FeedCardBannerViewData.from.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.FeedCardComponentModel
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class FeedCardComponentViewData(
    val banners: List<FeedCardBannerViewData>,
    val delay: Int,
    val size: ComponentSizeTypeViewData,
) : ComponentViewData() {
    companion object {
        /**
         * Banners keep the model's order. The first two arguments are positional and must stay in
         * constructor order ahead of the named size.
         */
        fun from(model: FeedCardComponentModel) =
            FeedCardComponentViewData(
                model.banners.map(FeedCardBannerViewData::from),
                model.delay,
                size = ComponentSizeTypeViewData.from(model.size),
            )
    }
}
