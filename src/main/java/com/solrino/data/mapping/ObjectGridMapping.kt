/*
 * Maps a block response to an object grid, like the carousel mapping but also carrying analytics
 * and an optional view more action that stays null when absent.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ObjectGridComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

fun BlockContentResponse.toObjectGridComponent(): ObjectGridComponentModel {
    return ObjectGridComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { listItemResponse -> listItemResponse.toObjectItem() },
        size = ComponentSizeTypeModel.find(size),
        viewMoreAction = viewMoreAction?.toDomain(),
        analytics = analytics.orEmpty()
    )
}
