package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.VideoCarouselComponentModel
import com.solrino.domain.model.component.VideoCarouselItemComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Maps a [BlockContentResponse] item to a [VideoCarouselComponentModel] domain model.
 *
 * Handles the video carousel component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toVideoCarouselComponent(): VideoCarouselComponentModel =
    VideoCarouselComponentModel(
        items = this.items.orEmpty().map {
            // Each response item is mapped right here. Missing text fields and analytics fall back
            // to empty values, action stays null when absent, and a missing items list yields no
            // items.
            VideoCarouselItemComponentModel(
                title = it.title.orEmpty(),
                subtitle = it.subtitle.orEmpty(),
                imageUrl = it.imageUrl.orEmpty(),
                timeText = it.timeText.orEmpty(),
                action = it.action?.toDomain(),
                analytics = it.analytics.orEmpty()
            )
        },
        size = ComponentSizeTypeModel.find(this.size)
    )
