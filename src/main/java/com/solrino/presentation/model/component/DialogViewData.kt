/*
 * Builds dialog display data by converting each button with ButtonComponentViewData.from in order,
 * resolving the icon through Icon.getIcon and copying the message unchanged.
 */
package com.solrino.presentation.model.component

import com.solrino.domain.model.component.DialogModel
import com.solrino.presentation.ui.designsystem.theme.Icon

data class DialogViewData(
    val buttons: List<ButtonComponentViewData>,
    val icon: Icon?,
    val message: String
) {

    companion object {
        fun from(model: DialogModel) = DialogViewData(
            buttons = model.buttons.map { ButtonComponentViewData.from(it) },
            icon = Icon.getIcon(model.icon),
            message = model.message
        )

    }
}
