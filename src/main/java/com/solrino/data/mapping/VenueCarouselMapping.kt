package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.VenueCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Maps a [BlockContentResponse] item to a [VenueCarouselComponentModel] domain model.
 *
 * Handles the venue carousel component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toVenueCarouselComponent(): VenueCarouselComponentModel =
    VenueCarouselComponentModel(
        header = this.header.orEmpty(),
        items = this.items.orEmpty().map { it.toVenueItem() },
        size = ComponentSizeTypeModel.find(this.size)
    )
