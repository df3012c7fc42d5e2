/*
 * Maps a searchable content model to its offline form by swapping each searchable item's imageUrl
 * for the location found in the takeover content. Unlike the grid mapping, no item is removed: the
 * item count stays the same and an unresolved image becomes an empty string.
 */
package com.solrino.data.offline

import com.solrino.data.model.TakeoverContentResponse
import com.solrino.data.model.TakeoverImageContentResponse
import com.solrino.domain.model.component.ListItemModel
import com.solrino.domain.model.component.SearchableContentComponentModel

/**
 * Returns the location of the first entry whose reference equals the url. When nothing matches, it
 * returns the url itself if canFallback is set, and null otherwise.
 */
private fun List<TakeoverImageContentResponse>.findImage(reference: String, canFallback: Boolean): String? =
    this.firstOrNull { it.reference == reference }?.location ?: if (canFallback) reference else null

/**
 * Produces a new [SearchableContentComponentModel] with all images replaced with their cached
 * version.
 */
fun SearchableContentComponentModel.offline(
    mappingContent: TakeoverContentResponse,
    canFallback: Boolean
): SearchableContentComponentModel? {
    // Returns null, not a partly mapped model, when the content has no image list.
    val mappingImages = mappingContent.images ?: return null

    val updatedSearchableItems = this.searchableItems.map { searchableItem ->
        val item = searchableItem.item
        val updatedItem = when (item) {
            is ListItemModel.Artist -> item.copy(
                imageUrl = mappingImages.findImage(item.imageUrl, canFallback) ?: "",
            )

            is ListItemModel.Exhibition -> item.copy(
                imageUrl = mappingImages.findImage(item.imageUrl, canFallback) ?: "",
            )

            is ListItemModel.Object -> item.copy(
                imageUrl = mappingImages.findImage(item.imageUrl, canFallback) ?: "",
            )

            is ListItemModel.ShopProduct -> item.copy(
                imageUrl = mappingImages.findImage(item.imageUrl, canFallback) ?: "",
            )

            is ListItemModel.Tour -> item.copy(
                imageUrl = mappingImages.findImage(item.imageUrl, canFallback) ?: "",
            )

            is ListItemModel.Venue -> item.copy(
                imageUrl = mappingImages.findImage(item.imageUrl, canFallback) ?: "",
            )
        }
        // Only the wrapped item changes; copy keeps the searchable item's other fields.
        searchableItem.copy(item = updatedItem)
    }
    return copy(searchableItems = updatedSearchableItems)
}
