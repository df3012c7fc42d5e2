/*
 * Builds a category card grid from a block response. Each list item becomes a card in response
 * order. The size comes from the block itself, while each card keeps its own analytics.
 */
package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.data.model.ListItemResponse
import com.solrino.domain.model.component.CategoryCardGridComponentModel
import com.solrino.domain.model.component.CategoryCardModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * The grid header comes from the block's header.
 */
internal fun BlockContentResponse.toCategoryCardGridComponent(): CategoryCardGridComponentModel {
    return CategoryCardGridComponentModel(
        header = header.orEmpty(),
        items = mapItems(),
        size = ComponentSizeTypeModel.find(key = size)
    )
}

private fun BlockContentResponse.mapItems(): List<CategoryCardModel> =
    items.orEmpty().map { it.toCategoryCardItem() }

/**
 * Internal, so it can also convert single items elsewhere in the module. A missing title, image or
 * analytics becomes empty, and a missing action stays null.
 */
internal fun ListItemResponse.toCategoryCardItem(): CategoryCardModel =
    CategoryCardModel(
        title = title.orEmpty(),
        image = imageUrl.orEmpty(),
        action = action?.toDomain(),
        analytics = analytics.orEmpty()
    )
