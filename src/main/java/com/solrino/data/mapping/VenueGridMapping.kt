package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.VenueGridComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Maps a [BlockContentResponse] item to a [VenueGridComponentModel] domain model.
 *
 * Handles the venue grid component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toVenueGridComponent(): VenueGridComponentModel =
    VenueGridComponentModel(
        header = this.header.orEmpty(),
        items = this.items.orEmpty().map { it.toVenueItem() },
        size = ComponentSizeTypeModel.find(this.size)
    )
