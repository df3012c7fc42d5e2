/*
 * Action subtype identifying a ticket by its ticketId paired with orgSid.
 */
package com.solrino.domain.model.action

data class ActionOpenTicket(
    val ticketId: String,
    val orgSid: String
) : ActionModel()
