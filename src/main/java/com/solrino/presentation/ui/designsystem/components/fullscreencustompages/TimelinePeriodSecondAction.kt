/*
 * Handles a click on a milestone period tab by building one ShowTimelineBottomSheetAction from the
 * tab and the page's timeline and passing it to onAction.
 */
package com.solrino.presentation.ui.designsystem.components.fullscreencustompages

import com.solrino.presentation.model.action.GlobalAction
import com.solrino.presentation.model.action.ShowTimelineBottomSheetAction
import com.solrino.presentation.model.component.MilestonePeriodViewData
import com.solrino.presentation.model.page.PageContentViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * On a tab click, asks for the timeline bottom sheet and reports the tab's analytics.
 */
internal class TimelinePeriodSecondAction(
    private val onAction: (GlobalAction) -> Unit,
    private val component: PageContentViewData.TimelineCustomPageContent
) : (MilestonePeriodViewData) -> Unit {
    override fun invoke(tabItem: MilestonePeriodViewData) {
        // selectedIndex is the first position of the tab's date in topBarDates, or -1 when that
        // date is absent; the analytics event wraps the tab's own analytics.
        onAction(
            ShowTimelineBottomSheetAction(
                analyticEvent = AnalyticEvent.SelectComponent(tabItem.analytics),
                timelineComponent = component.content.timeline,
                selectedIndex = component.content.timeline.topBarDates.indexOf(tabItem.date)
            )
        )
    }
}
