/*
 * Requests a tour purchase. Language stays private, so outside code reads only tour, storeKey and
 * the event.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class BuyTourAction(
    override val analyticEvent: AnalyticEvent,
    val tour: String,
    private val language: String,
    val storeKey: String
) : GlobalAction(analyticEvent)
