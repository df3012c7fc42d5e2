/*
 * Converts a block response into an artist profile model. Missing text fields and analytics become
 * empty values, and the size key is resolved through find. Nested view-more blocks go through the
 * general block conversion.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ArtistProfileComponentModel
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * maxLines is passed unchanged, so a missing value stays null here; the expandable text
 * mapper turns it into 0 instead.
 */
internal fun BlockContentResponse.toArtistProfileComponent(): ArtistProfileComponentModel =
    ArtistProfileComponentModel(
        name = artistName.orEmpty(),
        dates = artistDates.orEmpty(),
        image = imageUrl.orEmpty(),
        description = description?.text.orEmpty(),
        maxLines = maxLines,
        analytics = analytics.orEmpty(),
        size = ComponentSizeTypeModel.find(key = size),
        viewMore = mapViewMoreBlocks(),
    )

/**
 * Each nested block is converted in order. Entries whose conversion yields null are dropped, so
 * the result can be shorter than the response list.
 */
private fun BlockContentResponse.mapViewMoreBlocks(): List<ComponentModel> =
    viewMoreBlocks.orEmpty().map { blockResponse -> blockResponse.toDomain() }.mapNotNull(transform = { it })
