/*
 * Sealed root of the UI actions; every subtype carries an analytic event, which defaults to None.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

sealed class GlobalAction(open val analyticEvent: AnalyticEvent = AnalyticEvent.None)
