/*
 * Builds the view model for one track row from a domain track item. It converts the media type,
 * lock flag and action into presentation types and picks a subtitle. Unlike the sibling list
 * items, it does not extend ListItemViewData. The analytics map is private but also becomes the
 * select-component event attached to the action.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.TrackListItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.type.ContentRestrictionTypeViewData
import com.solrino.presentation.model.type.MediaTypeViewData
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class TracklistListItemViewData(
    val id: String,
    val image: String,
    val title: String,
    private val analytics: Map<String, String>,
    val type: MediaTypeViewData,
    val contentRestriction: ContentRestrictionTypeViewData,
    val length: String,
    private val language: String,
    val action: GlobalAction,
    val subtitle: String
) {
    companion object {
        /**
         * The boolean locked flag maps only to LOCKED or NONE. The subtitle treats a blank
         * tourName as absent, so tourName "  " with location "Hall 3" gives "Hall 3", and both
         * blank gives "".
         */
        fun from(model: TrackListItemModel): TracklistListItemViewData {
            return TracklistListItemViewData(
                id = model.id,
                image = model.image,
                title = model.title,
                analytics = model.analytics,
                type = MediaTypeViewData.from(model.type),
                contentRestriction = if (model.locked) ContentRestrictionTypeViewData.LOCKED else ContentRestrictionTypeViewData.NONE,
                length = model.length,
                language = model.language,
                action = model.action.toGlobalAction(model.analytics.toSelectComponentEvent()),
                // Prefer the tour name, fall back to the location, then to an empty string
                subtitle = model.tourName.takeIf { it.isNotBlank() } ?: model.location.takeIf { it.isNotBlank() } ?: ""
            )
        }
    }
}
