/*
 * Maps a HostListItemModel to view data, copying image and name and converting the action to a
 * GlobalAction.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.HostListItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class HostListItemViewData(
    val image: String,
    private val name: String,
    val action: GlobalAction,
) {
    companion object {
        /**
         * name is private, and the analytics map reaches only the action, as the select-component
         * event given to toGlobalAction.
         */
        fun from(model: HostListItemModel) = HostListItemViewData(
            image = model.image,
            name = model.name,
            action = model.action.toGlobalAction(model.analytics.toSelectComponentEvent()),
        )
    }
}
