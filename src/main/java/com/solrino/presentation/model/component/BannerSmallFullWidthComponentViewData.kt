/*
 * Converts a small full-width banner domain model into view data. It follows the same pattern as
 * the large banner but has no venue name. The model's action becomes a GlobalAction carrying a
 * click-button event built from the banner's analytics map. The same map is also stored unchanged
 * alongside the title, text, button and image fields.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.BannerSmallFullWidthComponentModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.model.type.ButtonTypeViewData
import com.solrino.presentation.ui.analytics.toClickButtonEvent

data class BannerSmallFullWidthComponentViewData(
    val action: GlobalAction,
    val title: String,
    val text: String,
    val buttonText: String,
    val buttonType: ButtonTypeViewData,
    val imageUrl: String,
    val analytics: Map<String, String>
) : ComponentViewData() {

    companion object {
        /**
         * The button type is mapped through ButtonTypeViewData.from, while text and image fields
         * are copied unchanged. The analytics map both feeds the action's click event and is kept
         * as a field, so the two always come from one source.
         */
        fun from(model: BannerSmallFullWidthComponentModel) =
            BannerSmallFullWidthComponentViewData(
                action = model.action.toGlobalAction(model.analytics.toClickButtonEvent()),
                title = model.title,
                text = model.text,
                buttonText = model.buttonText,
                buttonType = ButtonTypeViewData.from(model.buttonType),
                imageUrl = model.imageUrl,
                analytics = model.analytics
            )
    }
}
