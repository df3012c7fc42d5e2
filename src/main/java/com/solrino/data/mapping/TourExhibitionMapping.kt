package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ExhibitionCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Maps a [BlockContentResponse] item to an [ExhibitionCarouselComponentModel] domain model.
 *
 * Handles the exhibition carousel component mapping from API response to domain model.
 */
internal fun BlockContentResponse.toExhibitionCarouselComponent(): ExhibitionCarouselComponentModel =
    ExhibitionCarouselComponentModel(
        header = this.header.orEmpty(),
        items = this.items.orEmpty().map { it.toExhibitionItem() },
        size = ComponentSizeTypeModel.find(this.size)
    )
