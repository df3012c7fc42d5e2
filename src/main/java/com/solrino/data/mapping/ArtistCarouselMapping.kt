/*
 * Builds an artist carousel from a content block: a missing header or items list becomes empty,
 * and size goes through ComponentSizeTypeModel.find.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ArtistCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

fun BlockContentResponse.toArtistCarouselComponent(): ArtistCarouselComponentModel =
    ArtistCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { it.toArtistItem() },
        size = ComponentSizeTypeModel.find(size),
    )
