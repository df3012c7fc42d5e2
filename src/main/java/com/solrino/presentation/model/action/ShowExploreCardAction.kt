/*
 * Requests an explore card by type string, with marker content that may be null.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.model.component.MarkerItemViewData

data class ShowExploreCardAction(
    val type: String,
    val content: MarkerItemViewData?
) : GlobalAction()
