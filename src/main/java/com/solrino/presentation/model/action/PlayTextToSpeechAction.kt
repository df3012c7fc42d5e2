/*
 * Pairs a required analytic event with an audio URL and title and subtitle strings.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class PlayTextToSpeechAction(
    override val analyticEvent: AnalyticEvent,
    val audioUrl: String,
    val title: String,
    val subtitle: String,
) : GlobalAction()
