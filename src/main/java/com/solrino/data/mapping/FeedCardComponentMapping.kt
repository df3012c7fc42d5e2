package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.FeedCardComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Without a delay in the response, 3000 is used. A null banners list gives no banners.
 */
internal fun BlockContentResponse.toFeedCardComponent(): FeedCardComponentModel =
    FeedCardComponentModel(
        banners = banners?.map { it.toDomain() }.orEmpty(),
        delay = delay ?: 3000,
        size = ComponentSizeTypeModel.find(key = size)
    )
