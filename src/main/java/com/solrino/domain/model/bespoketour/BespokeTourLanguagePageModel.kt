/*
 * Pairs the list of offered languages with the page's analytics model.
 */
package com.solrino.domain.model.bespoketour

import com.solrino.domain.model.languages.LanguageModel

data class BespokeTourLanguagePageModel(
    val languages: List<LanguageModel>,
    val pageAnalytics: BespokeTourPageAnalyticsModel
)
