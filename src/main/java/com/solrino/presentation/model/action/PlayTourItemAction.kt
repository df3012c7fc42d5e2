/*
 * Every field has a default, so PlayTourItemAction() is valid and gives null tour, track and
 * language, no selector and AnalyticEvent.None.
 */
package com.solrino.presentation.model.action

import com.solrino.presentation.ui.analytics.AnalyticEvent

data class PlayTourItemAction(
    override val analyticEvent: AnalyticEvent = AnalyticEvent.None,
    val tour: String? = null,
    val track: String? = null,
    val language: String? = null,
    val showLanguageSelector: Boolean = false
) : GlobalAction()
