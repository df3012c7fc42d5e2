/*
 * Converts a block's listItem entries into title-and-icon items in response order, with a missing
 * title becoming empty.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.HorizontalListItemComponentModel
import com.solrino.domain.model.component.TitleIconListItemModel
import com.solrino.domain.model.component.type.IconTypeModel

internal fun BlockContentResponse.toHorizontalListItemComponent(): HorizontalListItemComponentModel =
    HorizontalListItemComponentModel(
        listItems = mapItems()
    )

private fun BlockContentResponse.mapItems(): List<TitleIconListItemModel> =
    listItem.orEmpty().map {
        // When find gives no icon for the key, UNKNOWN is used, so every item gets a non-null
        // icon.
        TitleIconListItemModel(
            title = it.title.orEmpty(),
            icon = IconTypeModel.find(key = it.icon) ?: IconTypeModel.UNKNOWN
        )
    }
