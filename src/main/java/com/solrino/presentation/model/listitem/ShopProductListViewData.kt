/*
 * Maps a shop product domain model to list view data field by field. The price is kept as the
 * string the model gives, and the extra image URLs, web URL and analytics map are passed through
 * as they are.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ListItemModel

data class ShopProductListViewData internal constructor(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val price: String,
    val moreImages: List<String>,
    val webUrl: String,
    val analytics: Map<String, String>,
) : ListItemViewData() {
    companion object {
        fun from(
            model: ListItemModel.ShopProduct
        ): ShopProductListViewData {
            return ShopProductListViewData(
                id = model.sid,
                title = model.title,
                subtitle = model.subtitle,
                imageUrl = model.imageUrl,
                price = model.price,
                moreImages = model.moreImages,
                webUrl = model.webUrl,
                analytics = model.analytics,
            )
        }
    }
}
