/*
 * Display data for a badge: its text, a style and an optional icon. It is built from a domain
 * BadgeModel by converting the style and icon through BadgeStyle.getStyle and Icon.getIcon.
 */
package com.solrino.presentation.model.activityplanner

import com.solrino.domain.model.activityplanner.BadgeModel
import com.solrino.presentation.ui.designsystem.theme.Icon

data class BadgeViewData(
    val text: String = "",
    val style: BadgeStyle = BadgeStyle.NEUTRAL,
    val icon: Icon? = null,
) {
    companion object {
        fun from(model: BadgeModel) = BadgeViewData(
            text = model.text,
            style = BadgeStyle.getStyle(model.style),
            icon = Icon.getIcon(model.icon)
        )
    }
}
