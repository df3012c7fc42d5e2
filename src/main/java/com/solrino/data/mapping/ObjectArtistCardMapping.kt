package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ObjectArtistCardComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * A missing field becomes an empty string. The block's title is used as the artist name and
 * imageUrl as the artist image.
 */
fun BlockContentResponse.toObjectArtistCardComponent(): ObjectArtistCardComponentModel {
    return ObjectArtistCardComponentModel(
        artistSid = artistSid.orEmpty(),
        artistName = title ?: "",
        artistImageURL = imageUrl ?: "",
        size = ComponentSizeTypeModel.find(size),
        analytics = analytics.orEmpty()
    )
}
