/*
 * Holds a ticket id and an org sid; the analytic event defaults to AnalyticEvent.None.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class OpenTicketAction(
    val ticketId: String,
    val orgSid: String,
    override val analyticEvent: AnalyticEvent = AnalyticEvent.None
) : GlobalAction()
