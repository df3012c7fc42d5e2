/*
 * Builds the view data for one info page section from its domain model. The strings and the
 * analytics map are passed through unchanged, and the tab icon is resolved through Icon.getIcon
 * into a nullable field.
 */
package com.solrino.presentation.model.page.fullscreen

import com.solrino.domain.model.page.fullscreen.InfoPageSectionModel
import com.solrino.presentation.ui.designsystem.theme.Icon

data class InfoPageSectionViewData(
    val tabTitle: String,
    val tabIcon: Icon?,
    val title: String,
    val text: String,
    val analytics: Map<String, String>,
) {
    companion object {
        fun from(model: InfoPageSectionModel): InfoPageSectionViewData = InfoPageSectionViewData(
            tabTitle = model.tabTitle,
            tabIcon = Icon.getIcon(model.tabIcon),
            title = model.title,
            text = model.text,
            analytics = model.analytics
        )
    }
}
