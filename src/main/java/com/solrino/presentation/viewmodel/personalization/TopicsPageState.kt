/*
 * Carries the topics page view data, the chosen topics as a set that is null until any are picked,
 * and a back-to-language flag that defaults to false.
 */
package com.solrino.presentation.viewmodel.personalization

import com.solrino.presentation.model.bespoketour.BespokeTourTopicsPageViewData
import com.solrino.presentation.model.listitem.ObjectListItemViewData

data class TopicsPageState(
    val canGoBackToLanguagePage: Boolean = false,
    val topicsPageViewData: BespokeTourTopicsPageViewData,
    val selectedTopics: Set<ObjectListItemViewData>? = null
)
