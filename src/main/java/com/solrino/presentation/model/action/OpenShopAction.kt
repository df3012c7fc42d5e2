/*
 * Holds only an analytic event, which both overrides the base property and is passed to the
 * GlobalAction constructor.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class OpenShopAction(
    override val analyticEvent: AnalyticEvent
) : GlobalAction(analyticEvent)
