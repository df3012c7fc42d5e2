/*
 * Carries only an analytic event to log and requests nothing else.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class AnalyticAction(override val analyticEvent: AnalyticEvent) : GlobalAction(analyticEvent)
