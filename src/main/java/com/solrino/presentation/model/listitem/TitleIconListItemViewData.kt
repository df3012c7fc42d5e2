/*
 * Maps a title-and-icon list item model to view data, keeping the title and resolving the model's
 * icon value to a theme icon.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.TitleIconListItemModel
import com.solrino.presentation.ui.designsystem.theme.Icon

data class TitleIconListItemViewData internal constructor (
    val title: String,
    val icon: Icon?,
){
    companion object {
        fun from(
            model: TitleIconListItemModel
        ): TitleIconListItemViewData {
            return TitleIconListItemViewData(
                title = model.title,
                icon = Icon.getIcon(model.icon),
            )
        }
    }
}
