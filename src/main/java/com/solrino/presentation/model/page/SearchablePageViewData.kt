/*
 * Builds the initial state of a searchable page from its domain model. Only the first component is
 * examined. When it is a SearchableComponentModel, its id seeds both search ids and its children
 * are mapped into the initial content. Otherwise the page gets empty ids and no content. In both
 * cases the search-result list starts empty and the filter buttons are left at their default empty
 * list.
 */
package com.solrino.presentation.model.page

import com.solrino.domain.model.component.SearchableComponentModel
import com.solrino.domain.model.page.SearchablePageModel
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.toGenericScreenEvent

data class SearchablePageViewData(
    val searchId: String,
    val initialSearchId: String,
    val currentSearch: String? = null,
    val isStartFocus: Boolean = false,
    val analytics: AnalyticScreen,

    val initialContent: List<ComponentViewData>,
    val currentSearchContent: List<ComponentViewData>,
    val filterButtons: List<ButtonComponentViewData> = emptyList()
) {
    /**
     * Prints the same fields, in the same order, as the default data-class toString.
     */
    override fun toString(): String {
        return "SearchablePageViewData(" +
                "searchId=$searchId, " +
                "initialSearchId=$initialSearchId, " +
                "currentSearch=$currentSearch, " +
                "isStartFocus=$isStartFocus, " +
                "analytics=$analytics, " +
                "initialContent=$initialContent, " +
                "currentSearchContent=$currentSearchContent, " +
                "filterButtons=$filterButtons" +
                ")"
    }
    companion object {
        fun from(model: SearchablePageModel): SearchablePageViewData {
            // firstOrNull sends an empty component list to the else branch instead of throwing.
            // Any components after the first are ignored.
            return when (val component = model.components.firstOrNull()) {
                is SearchableComponentModel -> {
                    // isStartFocus is true only when the component id is exactly "explore/search".
                    SearchablePageViewData(
                        searchId = component.id,
                        initialSearchId = component.id,
                        initialContent = component.components.map {
                            ComponentViewData.from(it)
                        },
                        currentSearchContent = emptyList(),
                        analytics = model.analytics.toGenericScreenEvent(),
                        isStartFocus = component.id == "explore/search"
                    )
                }
                else -> {
                    // The fallback still converts the model's analytics, while both search ids
                    // become empty strings.
                    SearchablePageViewData(
                        searchId = "",
                        initialSearchId = "",
                        initialContent = emptyList(),
                        currentSearchContent = emptyList(),
                        analytics = model.analytics.toGenericScreenEvent()
                    )
                }
            }
        }
    }
}
