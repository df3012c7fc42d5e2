package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

/**
 * A leading default forces named arguments; the event also reaches GlobalAction's constructor.
 */
data class ShowBottomSheetAltTextAndCopyrightAction(
    val forceDarkMode: Boolean = false,
    val altText: String,
    val copyrightText: String,
    override val analyticEvent: AnalyticEvent
) : GlobalAction(analyticEvent)
