/*
 * Converts a shortcut card domain model into view data for a card with an image, text and a
 * button. The model's analytics are turned into a click-button event, and that event is attached
 * to the global action built from the model's action.
 */
package com.solrino.presentation.model.listitem

import com.solrino.domain.model.component.ShortcutCardItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.analytics.toClickButtonEvent

data class ShortcutCardListItemViewData internal constructor(
    val image: String,
    val text: String,
    val buttonType: ButtonTypeViewData,
    val buttonText: String,
    val action: GlobalAction
) {
    companion object {
        fun from(
            shortcutCardItemModel: ShortcutCardItemModel
        ): ShortcutCardListItemViewData {
            return ShortcutCardListItemViewData(
                image = shortcutCardItemModel.image,
                text = shortcutCardItemModel.title,
                buttonText = shortcutCardItemModel.buttonText,
                buttonType = ButtonTypeViewData.from(
                    model = shortcutCardItemModel.buttonType
                ),
                action = shortcutCardItemModel.action.toGlobalAction(
                    analyticEvent = shortcutCardItemModel.analytics
                        .toClickButtonEvent()
                )
            )
        }
    }
}
