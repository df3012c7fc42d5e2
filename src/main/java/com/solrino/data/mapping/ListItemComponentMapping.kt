/*
 * Turns a block's listItem entries into title and icon pairs, and adds a component size.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ListItemComponentModel
import com.solrino.domain.model.component.TitleIconListItemModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel
import com.solrino.domain.model.component.type.IconTypeModel

fun BlockContentResponse.toListItemComponent(): ListItemComponentModel =
    ListItemComponentModel(
        listItems = listItem.orEmpty().map {
            // An icon key that IconTypeModel.find cannot match becomes UNKNOWN, so every item has
            // a non-null icon. A missing title becomes empty.
            TitleIconListItemModel(
                title = it.title.orEmpty(),
                icon = IconTypeModel.find(key = it.icon) ?: IconTypeModel.UNKNOWN,
            )
        },
        size = ComponentSizeTypeModel.find(key = size),
    )
