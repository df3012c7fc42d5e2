package com.solrino.data.mapping

import com.solrino.data.model.BlockContentResponse
import com.solrino.domain.model.component.ShopItemCarouselComponentModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

/**
 * Missing lists and strings default to empty, and viewMoreAction stays null when absent.
 */
fun BlockContentResponse.toShopItemCarouselComponent(): ShopItemCarouselComponentModel {
    return ShopItemCarouselComponentModel(
        header = header.orEmpty(),
        items = items.orEmpty().map { it.toShopItem() },
        size = ComponentSizeTypeModel.find(size),
        action = viewMoreAction?.toDomain(),
        analytics = analytics.orEmpty()
    )
}
