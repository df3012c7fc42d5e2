/*
 * Converts a domain map marker into the data shown for it on screen. It copies the texts,
 * favourite flag, sid and raw analytics, and maps the open state and button to presentation types
 * when present. The tap action is built only when the model carries analytics, because the
 * select-component event made from them is passed into the action.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.MarkerItemModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.type.OpenStateType
import com.solrino.presentation.ui.analytics.toSelectComponentEvent

data class MarkerItemViewData(
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val sid: String,
    val isFavorite: Boolean?,
    val openState: OpenStateType?,
    val button: ButtonComponentViewData?,
    val action: GlobalAction?,
    val analytics: Map<String, String>
) {
    companion object {
        fun from(model: MarkerItemModel): MarkerItemViewData {
            // Inside `with`, bare names resolve to the model's members, and `this` also means the
            // model.
            return with (model) {
                MarkerItemViewData(
                    title = title,
                    subtitle = subtitle,
                    imageUrl = imageUrl,
                    openState = openState?.let { OpenStateType.from(it) },
                    button = button?.let { ButtonComponentViewData.from(it) },
                    action = analytics?.toSelectComponentEvent()?.let {
                        // If the model's analytics are null, `action` stays null even when the
                        // model defines an action.
                        action.toGlobalAction(it)
                    },
                    isFavorite = isFavorite,
                    analytics = this.analytics,
                    sid = this.sid
                )
            }
        }
    }
}
