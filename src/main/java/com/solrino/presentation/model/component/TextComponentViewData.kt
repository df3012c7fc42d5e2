/*
 * Turns a domain text model into presentation data: styled text plus an optional icon and its alt
 * text.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.TextComponentModel
import com.solrino.presentation.model.type.ComponentSizeTypeViewData
import com.solrino.presentation.model.type.TextStyleTypeViewData
import com.solrino.presentation.ui.designsystem.theme.Icon

data class TextComponentViewData(
    val style: TextStyleTypeViewData,
    val text: String,
    val iconAltText: String = "",
    val icon: Icon? = null,
    val iconSize: ComponentSizeTypeViewData = ComponentSizeTypeViewData.SMALL
) : ComponentViewData() {

    companion object {
        /**
         * iconSize is not read from the model, so it always stays SMALL here.
         */
        fun from(model: TextComponentModel) =
            TextComponentViewData(
                text = model.text,
                style = TextStyleTypeViewData.valueOf(model.style.name),
                icon = Icon.getIcon(model.icon),
                iconAltText = model.iconAltText
            )
    }
}
