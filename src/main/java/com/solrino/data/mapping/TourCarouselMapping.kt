package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.TourCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Maps a [BlockContentResponse] item to a [TourCarouselComponentModel] domain model.
 *
 * Handles the tour carousel component mapping from API response to domain model.
 * Uses the provided [unhideId] for the carousel's unhideId.
 */
internal fun BlockContentResponse.toTourCarouselComponent(unhideId: String?): TourCarouselComponentModel =
    TourCarouselComponentModel(
        header = this.header.orEmpty(),
        items = this.items.orEmpty().map { it.toTourItem() },
        size = ComponentSizeTypeModel.find(this.size),
        unhideId = unhideId
    )
