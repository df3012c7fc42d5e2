package com.solrino.presentation.model.component

import com.solrino.domain.model.component.CopyrightModel
import com.solrino.presentation.ui.designsystem.theme.Icon

data class CopyrightViewData(
    val title: String,
    val icon: Icon?
) {
    companion object {
        /**
         * The icon is nullable, so an entry may carry only its title.
         */
        fun from(model: CopyrightModel) =
            CopyrightViewData(
                title = model.title,
                icon = Icon.getIcon(model.icon)
            )
    }
}
