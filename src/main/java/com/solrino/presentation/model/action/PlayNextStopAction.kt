/*
 * Holds only an analytic event, which overrides the base property.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class PlayNextStopAction(
    override val analyticEvent: AnalyticEvent
) : GlobalAction()
