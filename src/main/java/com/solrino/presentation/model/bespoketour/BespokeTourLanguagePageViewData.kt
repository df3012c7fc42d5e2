/*
 * Holds the selectable languages for the language page together with its analytics.
 */
package com.solrino.presentation.model.bespoketour

import com.solrino.presentation.model.language.LanguageViewData

data class BespokeTourLanguagePageViewData(
    val languages: List<LanguageViewData>,
    val pageAnalytics: BespokeTourPageAnalyticsViewData
)
