/*
 * Builds the artist variant of ListItemViewData from ListItemModel.Artist, which
 * ListItemViewData.from reaches.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ListItemModel

data class ArtistListItemViewData(
    val id: String,
    val artistName: String,
    val imageUrl: String,
    val analytics: Map<String, String>,
) : ListItemViewData() {
    companion object {
        /**
         * The domain sid becomes id, and the other fields are copied unchanged.
         */
        fun from(model: ListItemModel.Artist) = ArtistListItemViewData(
            id = model.sid,
            artistName = model.artistName,
            imageUrl = model.imageUrl,
            analytics = model.analytics,
        )
    }
}
