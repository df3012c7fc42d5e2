/*
 * Turns the domain banner model into presentation data for a large full-width banner. The from
 * factory copies the display fields, maps the button type through ButtonTypeViewData.from and
 * converts the action through toGlobalAction.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.BannerLargeFullWidthComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.analytics.toClickButtonEvent

/**
 * The action is a non-null GlobalAction here, although the domain model's action is nullable.
 */
data class BannerLargeFullWidthComponentViewData(
    val action: GlobalAction,
    val logoLightImageUrl: String,
    private val logoDarkImageUrl: String,
    val title: String,
    val text: String,
    val buttonText: String,
    private val buttonType: ButtonTypeViewData,
    val imageUrl: String,
    val analytics: Map<String, String>
) : ComponentViewData() {
    companion object {
        /**
         * The analytics map is used twice: it is turned into the click event handed to
         * toGlobalAction, and it is also stored unchanged in analytics.
         */
        fun from(
            model: BannerLargeFullWidthComponentModel
        ) = BannerLargeFullWidthComponentViewData(
            action = model.action.toGlobalAction(model.analytics.toClickButtonEvent()),
            logoLightImageUrl = model.logoLightImageUrl,
            logoDarkImageUrl = model.logoDarkImageUrl,
            title = model.title,
            text = model.text,
            buttonText = model.buttonText,
            buttonType = ButtonTypeViewData.from(model.buttonType),
            imageUrl = model.imageUrl,
            analytics = model.analytics
        )
    }
}
