/*
 * Keeps the type string of an ActionMissing source together with its analytic event.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class MissingAction(override val analyticEvent: AnalyticEvent, val type: String) : GlobalAction(analyticEvent)
