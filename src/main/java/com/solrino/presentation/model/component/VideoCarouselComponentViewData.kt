/*
 * Builds a presentation video carousel component from its domain model. Each item is converted
 * with VideoCarouselItemViewData.from and the size with ComponentSizeTypeViewData.from, and unlike
 * the venue components it has no header.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.VideoCarouselComponentModel
import com.solrino.presentation.model.type.ComponentSizeTypeViewData

data class VideoCarouselComponentViewData(
    val items: List<VideoCarouselItemViewData>,
    val size: ComponentSizeTypeViewData
) : ComponentViewData() {
    companion object {
        /**
         * Items are mapped in order, one view item per model item.
         */
        fun from(model: VideoCarouselComponentModel) = with(model) {
            VideoCarouselComponentViewData(
                items = items.map { item -> VideoCarouselItemViewData.from(item) },
                size = ComponentSizeTypeViewData.from(size)
            )
        }
    }
}
