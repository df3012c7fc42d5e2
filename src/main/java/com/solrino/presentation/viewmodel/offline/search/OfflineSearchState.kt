/*
 * Holds an offline search screen's query text and a search phase that is idle, searching, or
 * carrying the result items to show.
 */
package com.solrino.presentation.viewmodel.offline.search

import com.solrino.presentation.model.listitem.ListItemViewData

data class OfflineSearchState(
    val query: String = "",
    val searchState: SearchState = SearchState.Idle
) {
    sealed class SearchState {
        object Idle : SearchState()
        object Searching : SearchState()
        data class Results(val items: List<ListItemViewData>) : SearchState()
    }
}
