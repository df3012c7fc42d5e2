/*
 * Converts a shop-item carousel domain model into view data with a header, product items, a size
 * type and a required action. The action is always built and always carries a click-button
 * analytics event made from the model's analytics. equals, hashCode and toString are hand-written
 * over all four fields.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.ShopItemCarouselComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.listitem.ShopProductListViewData
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.ui.analytics.toClickButtonEvent

class ShopItemCarouselComponentViewData(
  val header: String,
  val items: List<ShopProductListViewData>,
  val size: ComponentSizeTypeViewData,
  val action: GlobalAction,
) : ComponentViewData() {

    companion object {
        fun from(model: ShopItemCarouselComponentModel): ShopItemCarouselComponentViewData =
            ShopItemCarouselComponentViewData(
                header = model.header,
                items = model.items.map { ShopProductListViewData.from(it) },
                size = ComponentSizeTypeViewData.from(model.size),
                action = model.action.toGlobalAction(model.analytics.toClickButtonEvent()),
            )
    }

    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + size.hashCode()
        // action is non-null, so its hash is used directly, with no 0 fallback.
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String =
        "ShopItemCarouselComponentViewData(header=$header, items=$items, size=$size, action=$action)"

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ShopItemCarouselComponentViewData -> false
            header != other.header -> false
            items != other.items -> false
            // size is compared by reference rather than with equals, so only the same instance
            // passes this check.
            size !== other.size -> false
            action != other.action -> false
            else -> true
        }
    }
}
