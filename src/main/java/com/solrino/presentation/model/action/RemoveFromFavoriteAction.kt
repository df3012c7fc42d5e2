/*
 * Pairs an analytic event with a required id string.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class RemoveFromFavoriteAction(
    override val analyticEvent: AnalyticEvent,
    val id: String
) : GlobalAction()
