/*
 * Carousel component of shop-product list items with header, size type, analytics pairs and a
 * nullable action.
 */
package com.solrino.domain.model.component

import com.solrino.domain.model.action.ActionModel
import com.solrino.domain.model.component.type.ComponentSizeTypeModel

data class ShopItemCarouselComponentModel(
    val header: String,
    val items: List<ListItemModel.ShopProduct>,
    val size : ComponentSizeTypeModel,
    val action: ActionModel?,
    val analytics: Map<String, String>
): ComponentModel()
