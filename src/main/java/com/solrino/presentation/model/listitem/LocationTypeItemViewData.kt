/*
 * Maps a domain location type model to view data, keeping its text and resolving the model's icon
 * value to a theme icon.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.LocationItemTypeModel
import com.solrino.presentation.ui.designsystem.theme.Icon

data class LocationTypeItemViewData internal constructor(
    val text: String,
    val icon: Icon?,
) {
    companion object {
        fun from(model: LocationItemTypeModel): LocationTypeItemViewData {
            return LocationTypeItemViewData(
                text = model.text,
                icon = Icon.getIcon(model.icon),
            )
        }
    }
}
