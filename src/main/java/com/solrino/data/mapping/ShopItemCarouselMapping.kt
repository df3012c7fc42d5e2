package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ShopItemCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * The block's header becomes the title. Missing lists and strings default to empty, and
 * viewMoreAction stays null when absent.
 */
fun BlockContentResponse.toShopItemCarouselComponent(): ShopItemCarouselComponentModel {
    return ShopItemCarouselComponentModel(
        title = header.orEmpty(),
        items = items.orEmpty().map { it.toShopItem() },
        size = ComponentSizeTypeModel.find(size),
        viewMoreAction = viewMoreAction?.toDomain(),
        analytics = analytics.orEmpty()
    )
}
