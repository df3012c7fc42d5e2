/*
 * Maps a content block response to an artist card component, taking artistSid as the artist id and
 * resolving the raw size value through ComponentSizeTypeModel.find.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ObjectArtistCardComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * A missing field becomes an empty string.
 */
fun BlockContentResponse.toObjectArtistCardComponent(): ObjectArtistCardComponentModel {
    return ObjectArtistCardComponentModel(
        artistId = artistSid.orEmpty(),
        title = title ?: "",
        image = imageUrl ?: "",
        size = ComponentSizeTypeModel.find(size),
        analytics = analytics.orEmpty()
    )
}
