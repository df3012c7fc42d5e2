/*
 * Builds the exhibition variant of ListItemViewData from ListItemModel.Exhibition, renaming sid to
 * id and copying the rest.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ListItemModel

data class ExhibitionListItemViewData(
    val id: String,
    val title: String,
    val imageUrl: String,
    val author: String,
    val dates: String,
    val location: String,
    val analytics: Map<String, String>,
) : ListItemViewData() {
    companion object {
        /**
         * The arguments are named, so listing location before author and dates, unlike the
         * declaration, has no effect.
         */
        fun from(model: ListItemModel.Exhibition) = ExhibitionListItemViewData(
            id = model.sid,
            title = model.title,
            imageUrl = model.imageUrl,
            location = model.location,
            author = model.author,
            dates = model.dates,
            analytics = model.analytics,
        )
    }
}
