/*
 * Builds view data for a generic page from its domain model. PageContentViewData.from assembles
 * the page content from the page id, components, action bar, dialog, analytics and full-screen
 * page. The model's analytics are converted to a generic screen event, and the optional open
 * action is converted to a GlobalAction.
 */
package com.solrino.presentation.model.page

import com.solrino.domain.model.page.GenericPageModel
import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.toGlobalAction
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.toGenericScreenEvent

data class GenericPageViewData(
    val content: PageContentViewData,
    val analytics: AnalyticScreen,
    val openAction: GlobalAction?
) {
    companion object {
        fun from(model: GenericPageModel): GenericPageViewData {
            // A null openAction in the model stays null here; no substitute action is created.
            val openAction = model.openAction?.toGlobalAction()
            return GenericPageViewData(
                content = PageContentViewData.from(
                    pageId = model.sid,
                    components = model.components,
                    actionBarModel = model.actionBar,
                    dialog = model.dialog,
                    pageAnalytics = model.analytics,
                    fullScreenPageModel = model.fullScreenPage
                ),
                analytics = model.analytics.toGenericScreenEvent(),
                openAction = openAction
            )
        }
    }
}
