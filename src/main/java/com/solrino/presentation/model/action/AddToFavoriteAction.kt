/*
 * Marks the item with this id as a favorite and carries the event to track.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class AddToFavoriteAction(
    override val analyticEvent: AnalyticEvent,
    val id: String
) : GlobalAction(analyticEvent)
