package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.WayFindingItemComponentModel
import com.solrino.domain.model.component.WayFindingListItemComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.IconTypeModel

/**
 * Maps a [BlockContentResponse] item to a [WayFindingListItemComponentModel] domain model.
 *
 * Handles the wayfinding list item component mapping from API response to domain model.
 * Uses default values for missing fields and handles nested WayFindingItemComponent mapping.
 */
internal fun BlockContentResponse.toWayFindingListComponent(): WayFindingListItemComponentModel =
    WayFindingListItemComponentModel(
        items = this.listItem.orEmpty().map { it ->
            WayFindingItemComponentModel(
                title = it.title.orEmpty(),
                highResImageUrl = it.highResImageUrl.orEmpty(),
                icon = IconTypeModel.find(it.icon) ?: IconTypeModel.UNKNOWN,
                image = it.image?.toDomain()
            )
        },
        size = ComponentSizeTypeModel.find(this.size)
    )
