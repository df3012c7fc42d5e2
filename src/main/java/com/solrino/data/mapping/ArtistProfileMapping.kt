package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ArtistProfileComponentModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * lineClamp takes maxLines unchanged, so a missing value stays null here; the expandable text
 * mapper turns it into 0 instead.
 */
internal fun BlockContentResponse.toArtistProfileComponent(): ArtistProfileComponentModel =
    ArtistProfileComponentModel(
        artistName = artistName.orEmpty(),
        artistDates = artistDates.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        artistDescription = description?.text.orEmpty(),
        lineClamp = maxLines,
        resources = analytics.orEmpty(),
        size = ComponentSizeTypeModel.find(value = size),
        viewMoreBlocks = mapViewMoreBlocks(),
    )

private fun BlockContentResponse.mapViewMoreBlocks(): List<ComponentModel> =
    viewMoreBlocks.orEmpty().map { blockResponse -> blockResponse.toDomain() }.mapNotNull(transform = { it })
