package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ARCardModel
import com.solrino.domain.model.component.ARCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Missing header, items or card text becomes an empty string or list. A missing action stays null.
 */
fun BlockContentResponse.toARCarouselComponent(): ARCarouselComponentModel = ARCarouselComponentModel(
    header = header.orEmpty(),
    items = items.orEmpty().map { it ->
        ARCardModel(
            title = it.title.orEmpty(),
            creatorName = it.creatorName.orEmpty(),
            imageUrl = it.imageUrl.orEmpty(),
            action = it.action?.toDomain(),
            analytics = it.analytics.orEmpty(),
        )
    },
    size = ComponentSizeTypeModel.find(size),
)
