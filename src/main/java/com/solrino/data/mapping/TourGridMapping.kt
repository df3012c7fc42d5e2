package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.TourGridComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Maps a [BlockContentResponse] item to a [TourGridComponentModel] domain model.
 *
 * Handles the tour grid component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toTourGridComponent(): TourGridComponentModel =
    TourGridComponentModel(
        header = this.header.orEmpty(),
        items = this.items.orEmpty().map { it.toTourItem() },
        size = ComponentSizeTypeModel.find(this.size)
    )
