/*
 * Converts a domain venue list item into a list view model, mapping sid to id and the domain open
 * state through OpenStateType.from. It extends ListItemViewData. openState is private, so code
 * outside this class cannot read it.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ListItemModel
import com.solrino.presentation.model.type.OpenStateType

data class VenueListItemViewData(
    val id: String,
    val venueName: String,
    val cityName: String,
    val imageUrl: String,
    private val openState: OpenStateType,
    val analytics: Map<String, String>
) : ListItemViewData() {
    companion object {
        fun from(model: ListItemModel.Venue): VenueListItemViewData {
            return VenueListItemViewData(
                id = model.sid,
                venueName = model.venueName,
                cityName = model.cityName,
                imageUrl = model.imageUrl,
                openState = OpenStateType.from(model.openState),
                analytics = model.analytics
            )
        }
    }
}
