/*
 * Converts a shortcut tag card domain model into view data with an image, text and a global
 * action. Unlike the shortcut card with a button, its analytics become a select-component event
 * instead of a click-button event before being attached to the action.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ShortcutTagCardItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class ShortcutTagCardListItemViewData internal constructor(
    val image: String,
    val text: String,
    val action: GlobalAction
) {
    companion object {
        fun from(
            shortcutTagCardItemModel: ShortcutTagCardItemModel
        ): ShortcutTagCardListItemViewData {
            return ShortcutTagCardListItemViewData(
                image = shortcutTagCardItemModel.image,
                text = shortcutTagCardItemModel.title,
                action = shortcutTagCardItemModel.action
                    .toGlobalAction(
                        analyticEvent = shortcutTagCardItemModel.analytics
                            .toSelectComponentEvent()
                    )
            )
        }
    }
}
