/*
 * Turns a large default banner domain model into view data. The model's action becomes a
 * GlobalAction and the button type becomes its view data form. The analytics map is used twice: it
 * is turned into a click-button event attached to the action, and it is also kept unchanged on the
 * view data.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.BannerLargeDefaultComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.analytics.toClickButtonEvent

data class BannerLargeDefaultViewData(
    val action: GlobalAction,
    val venueName: String,
    val title: String,
    val text: String,
    val buttonText: String,
    val buttonType: ButtonTypeViewData,
    val imageUrl: String,
    val analytics: Map<String, String>
) : ComponentViewData() {

    companion object {
        /**
         * The click event for the action is derived from the same analytics map stored in the
         * analytics field, so both carry the banner's analytics data. Changing how analytics are
         * passed in affects both the action's event and the stored map.
         */
        fun from(model: BannerLargeDefaultComponentModel) = BannerLargeDefaultViewData(
            action = model.action.toGlobalAction(model.analytics.toClickButtonEvent()),
            venueName = model.venueName,
            title = model.title,
            text = model.text,
            buttonText = model.buttonText,
            buttonType = ButtonTypeViewData.from(model.buttonType),
            imageUrl = model.imageUrl,
            analytics = model.analytics
        )
    }
}
