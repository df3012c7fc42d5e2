/*
 * Maps a block response to an object carousel: each list item goes through toObjectItem, and a
 * missing list yields an empty carousel.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ObjectCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

fun BlockContentResponse.toObjectCarouselComponent(): ObjectCarouselComponentModel {
    return ObjectCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { listItemResponse -> listItemResponse.toObjectItem() },
        size = ComponentSizeTypeModel.find(size)
    )
}
