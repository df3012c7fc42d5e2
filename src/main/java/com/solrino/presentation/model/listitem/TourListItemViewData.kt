/*
 * Turns a domain tour list item into a flat view model for list rendering. The companion factory
 * copies every field across and converts only the optional context menu. It extends
 * ListItemViewData, so it can sit beside other list item kinds.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ListItemModel

data class TourListItemViewData(
    val id: String,
    val title: String,
    val creatorName: String,
    val imageUrl: String,
    val timeText: String,
    val isPaidTour: Boolean,
    val isAD: Boolean,
    val isSL: Boolean,
    val contextMenu: ContextMenuViewData?,
    val analytics: Map<String, String>
) : ListItemViewData() {
    companion object {
        /**
         * The domain sid becomes id. A null contextMenu stays null; otherwise
         * ContextMenuViewData.from converts it.
         */
        fun from(model: ListItemModel.Tour): TourListItemViewData {
            return TourListItemViewData(
                id = model.sid,
                title = model.title,
                creatorName = model.creatorName,
                imageUrl = model.imageUrl,
                timeText = model.timeText,
                isPaidTour = model.isPaidTour,
                isAD = model.isAD,
                isSL = model.isSL,
                contextMenu = model.contextMenu?.let { ContextMenuViewData.from(it) },
                analytics = model.analytics
            )
        }
    }
}
