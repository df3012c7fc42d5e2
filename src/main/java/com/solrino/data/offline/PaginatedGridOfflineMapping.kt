/*
 * Rewrites a paginated grid so each list item's imageUrl points at its location from the takeover
 * content. Every ListItemModel variant gets the same treatment: look the url up as a reference,
 * fall back to the original url only when canFallback is true, and otherwise leave the item out.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.model.component.PaginatedGridComponentModel

fun PaginatedGridComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    canFallback: Boolean
): PaginatedGridComponentModel? {
    // With no image list there is no offline version of the grid, so the caller gets null.
    val mappingImages = mappingContent.images ?: return null

    // Filled in source order, so it holds exactly the items that resolved an image.
    val items = mutableListOf<ListItemModel>()
    this.items.forEach { item ->
        when (item) {
            is ListItemModel.Artist -> {
                // For example, imageUrl "a" with an entry of reference "a" and location "/c/a"
                // becomes "/c/a"; with no entry and canFallback false the result is null and the
                // artist is skipped.
                val imageUrl = mappingImages.firstOrNull { it.reference == item.imageUrl }?.location
                    ?: if (canFallback) item.imageUrl else null
                imageUrl?.let {
                    items.add(item.copy(imageUrl = it))
                }
            }

            is ListItemModel.Exhibition -> {
                val imageUrl = mappingImages.firstOrNull { it.reference == item.imageUrl }?.location
                    ?: if (canFallback) item.imageUrl else null
                imageUrl?.let { items.add(item.copy(imageUrl = it)) }
            }

            is ListItemModel.Object -> {
                val imageUrl = mappingImages.firstOrNull { it.reference == item.imageUrl }?.location
                    ?: if (canFallback) item.imageUrl else null
                imageUrl?.let { items.add(item.copy(imageUrl = it)) }
            }

            is ListItemModel.ShopProduct -> {
                val imageUrl = mappingImages.firstOrNull { it.reference == item.imageUrl }?.location
                    ?: if (canFallback) item.imageUrl else null
                imageUrl?.let { items.add(item.copy(imageUrl = it)) }
            }

            is ListItemModel.Tour -> {
                val imageUrl = mappingImages.firstOrNull { it.reference == item.imageUrl }?.location
                    ?: if (canFallback) item.imageUrl else null
                imageUrl?.let { items.add(item.copy(imageUrl = it)) }
            }

            is ListItemModel.Venue -> {
                val imageUrl = mappingImages.firstOrNull { it.reference == item.imageUrl }?.location
                    ?: if (canFallback) item.imageUrl else null
                imageUrl?.let { items.add(item.copy(imageUrl = it)) }
            }
        }
    }
    return copy(items = items)
}
