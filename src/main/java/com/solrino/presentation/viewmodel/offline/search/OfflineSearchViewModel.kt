/*
 * Backs an offline search screen: each edit is mirrored at once into the public state and into a
 * private query flow, and a debounced pipeline turns each settled, non-blank query into result
 * items. Result ids from the search use case are resolved against a map filled from the offline
 * "search" page, so only ids found in that map are shown.
 */
package com.solrino.presentation.viewmodel.offline.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.component.SearchableContentComponentModel
import com.solrino.domain.usecase.takeover.GetOfflinePageUseCase
import com.solrino.domain.usecase.takeover.GetOfflineSearchResultsUseCase
import com.solrino.domain.usecase.takeover.UpdateOfflineBottomBarForPageUseCase
import com.solrino.presentation.model.listitem.ListItemViewData
import com.solrino.presentation.viewmodel.offline.search.OfflineSearchState.SearchState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfflineSearchViewModel(
    private val updateOfflineBottomBarForPage: UpdateOfflineBottomBarForPageUseCase,
    private val getOfflinePage: GetOfflinePageUseCase,
    private val getOfflineSearchResults: GetOfflineSearchResultsUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow(OfflineSearchState())
    val state: StateFlow<OfflineSearchState> = _state.asStateFlow()

    private val _query = MutableStateFlow("")
    /**
     * Keyed by sid. Entries are added or overwritten on each page emission and never removed, and
     * ids missing here when a search finishes are left out of its results.
     */
    private val searchableContent = mutableMapOf<String, ListItemViewData>()

    init {
        viewModelScope.launch {
            // Only the first searchable-content component of each emitted page is read, and a null
            // page or component adds nothing.
            getOfflinePage.execute("search").collect { searchPage ->
                val searchableComponent = searchPage?.components?.filterIsInstance<SearchableContentComponentModel>()?.firstOrNull()
                searchableComponent?.searchableItems?.forEach { searchableItem ->
                    searchableContent[searchableItem.sid] = ListItemViewData.from(searchableItem.item)
                }
            }
        }

        viewModelScope.launch {
            // Because blank values are filtered after distinctUntilChanged, leaving the field
            // empty for over 300 ms and retyping "a" searches again.
            _query
                .debounce(300)
                .distinctUntilChanged()
                .filter { it.isNotBlank() }
                .onEach {
                    _state.update { currentState ->
                        currentState.copy(searchState = SearchState.Searching)
                    }
                }
                .map { query ->
                    query to getOfflineSearchResults.execute(query).distinct()
                }
                .map { (query, results) ->
                    query to results.mapNotNull { sid -> searchableContent[sid] }
                }
                .collect { (query, results) ->
                    // Results of a text no longer in the field are dropped; a field cleared meanwhile
                    // ends the search.
                    if (query != _query.value) {
                        if (_query.value.isBlank()) _state.update { it.copy(searchState = SearchState.Idle) }
                        return@collect
                    }
                    _state.update { currentState ->
                        currentState.copy(searchState = SearchState.Results(results))
                    }
                }
        }
    }

    fun onCancelClicked() {
        // With _query blank, a search still in flight ends in Idle through the collector's check
        // instead of showing its results.
        _query.value = ""
        _state.update { currentState ->
            currentState.copy(
                query = "",
                searchState = SearchState.Idle
            )
        }
    }

    fun onSearchValueChanged(value: String) {
        // The query in state changes on every keystroke, while the search waits for the debounce.
        _query.value = value
        _state.update { currentState ->
            currentState.copy(query = value)
        }
    }

    fun onViewReady() {
        viewModelScope.launch {
            updateOfflineBottomBarForPage.execute("search")
        }
    }
}
