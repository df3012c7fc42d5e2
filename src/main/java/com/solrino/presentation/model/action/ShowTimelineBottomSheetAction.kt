/*
 * Requests a timeline bottom sheet for one timeline component opened at selectedIndex, forwarding
 * its analytic event to GlobalAction.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.model.component.TimelineComponentViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent

data class ShowTimelineBottomSheetAction(
    override val analyticEvent: AnalyticEvent,
    val timelineComponent: TimelineComponentViewData,
    val selectedIndex: Int
) : GlobalAction(analyticEvent)
