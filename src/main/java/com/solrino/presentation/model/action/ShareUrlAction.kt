/*
 * Pairs an analytic event with the URL string it carries.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class ShareUrlAction(
    override val analyticEvent: AnalyticEvent,
    val url: String
) : GlobalAction()
