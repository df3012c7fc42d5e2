/*
 * Loads a searchable page by the pageId in saved state and holds it as a SearchableScreenState,
 * then layers a live search on top. Typed text feeds a debounced query flow and filter buttons
 * feed a search id flow; the two are combined so each change reruns the search, and the results
 * replace the page's current search content and filter buttons. A map from paginated grid ids to
 * their data types is filled from every loaded page and result, so that load-more requests can
 * name the type. Load-more appends to the initial content when no query is set and to the search
 * content otherwise.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solrino.domain.model.component.ComponentModel
import com.solrino.domain.model.component.PaginatedGridComponentModel
import com.solrino.domain.model.component.SearchableComponentModel
import com.solrino.domain.model.component.TabsComponentModel
import com.solrino.domain.model.component.type.DataTypeModel
import com.solrino.domain.usecase.GetSearchablePageResultsUseCase
import com.solrino.domain.usecase.GetSearchablePageUseCase
import com.solrino.domain.usecase.GetSearchablePaginatedResultsUseCase
import com.solrino.presentation.model.component.ButtonComponentViewData
import com.solrino.presentation.model.component.ComponentViewData
import com.solrino.presentation.model.component.PaginatedGridComponentViewData
import com.solrino.presentation.model.component.TabComponentViewData
import com.solrino.presentation.model.component.TabsComponentViewData
import com.solrino.presentation.model.listitem.ListItemViewData
import com.solrino.presentation.model.page.SearchablePageViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticProperty
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SearchablePageViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getSearchablePage: GetSearchablePageUseCase,
    private val getSearchablePageResults: GetSearchablePageResultsUseCase,
    private val getSearchablePaginatedResults: GetSearchablePaginatedResultsUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate
) : ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Read lazily on first use; a missing pageId throws IllegalArgumentException at that point.
     */
    private val id by lazy {
        savedStateHandle.get<String>("pageId") ?: throw IllegalArgumentException("No pageId provided")
    }
    /**
     * Grid id to data type, filled by fillGridTypes from the page and from each search result;
     * entries are overwritten but never removed.
     */
    private val gridTypes = mutableMapOf<String, DataTypeModel>()

    private val _state: MutableStateFlow<SearchableScreenState> = MutableStateFlow(SearchableScreenState.Loading)
    val state: StateFlow<SearchableScreenState> = _state.asStateFlow()

    /**
     * _query holds the raw search text and _searchId the active search scope; both start empty,
     * and blank values never trigger a search.
     */
    private val _query: MutableStateFlow<String> = MutableStateFlow("")
    private val _searchId: MutableStateFlow<String> = MutableStateFlow("")

    init {
        // The page load and the search pipeline run in separate coroutines; the pipeline waits
        // until doLoad supplies a search id.
        viewModelScope.launch { doLoad() }

        viewModelScope.launch {
            // Text must settle for 300 ms and differ from the last settled value, so typing c, ca,
            // cat quickly gives one search for cat, and editing a settled cat to cats and back
            // within 300 ms gives none.
            val queries = _query
                .debounce(300)
                .distinctUntilChanged()
                .filter { it.isNotBlank() }
            // combine emits the latest pair whenever either side changes once both have emitted,
            // so tapping a filter button reruns the current query under the new id. The later
            // check on _query.value drops pairs emitted after the text was cleared, because the
            // filtered query flow still holds the last non-blank query.
            val searchIds = _searchId.filter { it.isNotBlank() }

            // A search runs only once both a non-blank query and a search id are present
            queries
                .combine(searchIds) { query, searchId -> query to searchId }
                .filter { _query.value.isNotBlank() }
                .onEach { event -> AnalyticEvent.SearchEvent(event.first, event.second).also { onTrackEvent(it) } }
                .collectLatest { searchEvent ->
                    try {
                        // collectLatest cancels a search that is still running when a new pair
                        // arrives; only the first result of each search is used, and an empty
                        // result flow changes nothing.
                        getSearchablePageResults.get(searchEvent.second, searchEvent.first)
                            .firstOrNull()?.also {
                                val result = it
                                // Grid types from the results are registered before the state
                                // changes, so load-more on a result grid finds its type.
                                fillGridTypes(result.components)
                                // Results apply only while the state is Loaded and are discarded
                                // during Loading or Error; filter buttons are sorted by id so
                                // their order does not depend on the response.
                                _state.update { s ->
                                    if (s is SearchableScreenState.Loaded) {
                                        s.copy(
                                            page = s.page.copy(
                                                currentSearchContent = result.components.map(ComponentViewData::from),
                                                filterButtons = result.filterButtons
                                                    .map(ButtonComponentViewData::from)
                                                    .sortedBy(ButtonComponentViewData::id)
                                            )
                                        )
                                    } else s
                                }
                            }
                    } catch (error: Exception) {
                        // A failed search is logged and leaves the state untouched, and the
                        // pipeline keeps collecting later pairs.
                        Log.e("SolrinoError", "Something happened", error)
                    }
                }
        }
    }

    /**
     * Emits Loading, then a Loaded state for each page the flow emits; each page also sets the
     * search id, which reruns any pending non-blank query. An exception in the flow becomes Error,
     * and onRetry runs the whole load again.
     */
    private fun doLoad() {
        viewModelScope.launch {
            _state.emit(SearchableScreenState.Loading)
            getSearchablePage.get(id)
                .onEach { fillGridTypes(it.components) }
                .map { SearchableScreenState.Loaded(SearchablePageViewData.from(it)) }
                .onEach { loaded -> _searchId.update { loaded.page.searchId } }
                .catch<SearchableScreenState> {
                    Log.e("SolrinoError", "Something happened", it)
                    emit(SearchableScreenState.Error)
                }.collect { _state.emit(it) }
        }
    }

    /**
     * Walks components recursively through tab contents and searchable components, recording each
     * paginated grid's id and data type; other component types are skipped.
     */
    private fun fillGridTypes(list: List<ComponentModel>) {
        list.forEach {
            when (it) {
                is PaginatedGridComponentModel -> gridTypes[it.id] = it.dataType
                is TabsComponentModel -> it.tabs.forEach { tabItem -> fillGridTypes(tabItem.components) }
                is SearchableComponentModel -> fillGridTypes(it.components)
                else -> Unit
            }
        }
    }

    fun onFilterButtonClicked(filterButtonId: String) {
        // The analytics event is sent even when the query is blank. Setting the same id again does
        // not re-emit, because a StateFlow ignores equal values, so no new search starts; with a
        // non-blank query, a new id also makes the pipeline record its own search event.
        AnalyticEvent.SearchEvent(_query.value, filterButtonId).also { onTrackEvent(it) }
        _searchId.update { filterButtonId }
    }

    fun onRequestLoadMore(paginationId: String, offset: Int) {
        viewModelScope.launch {
            // The query is read when the request starts and decides where the page goes, even if
            // the text changes before the response arrives: an empty query targets the initial
            // content, and anything else, including whitespace, targets the search content.
            val currentQuery = _query.value
            // A grid missing from gridTypes is requested with DataTypeModel.UNKNOWN; errors are
            // logged and leave the state as it is.
            getSearchablePaginatedResults.get(
                pageId = paginationId,
                page = offset,
                query = currentQuery,
                dataType = gridTypes[paginationId] ?: DataTypeModel.UNKNOWN
            )
                .catch { Log.e("SolrinoError", "Something happened", it) }
                .collect { paginatedList ->
                    _state.update { currState ->
                        if (currState is SearchableScreenState.Loaded) {
                            with(currState.page) {
                                if (currentQuery.isEmpty()) {
                                    // New items are appended to the grid's existing ones, and
                                    // offset and hasMoreItems are taken from the response, so a
                                    // grid holding 20 items that receives 10 more holds 30.
                                    val newContent = initialContent.findAndUpdate(paginationId) {
                                        it.copy(
                                            items = it.items + ListItemViewData.from(paginatedList.items),
                                            offset = paginatedList.offset,
                                            hasMoreItems = paginatedList.hasMoreItems
                                        )
                                    }
                                    currState.copy(
                                        page = copy(
                                            initialContent = newContent
                                        )
                                    )
                                } else {
                                    val newContent = currentSearchContent.findAndUpdate(paginationId) {
                                        it.copy(
                                            items = it.items + ListItemViewData.from(paginatedList.items),
                                            offset = paginatedList.offset,
                                            hasMoreItems = paginatedList.hasMoreItems
                                        )
                                    }
                                    currState.copy(
                                        page = copy(currentSearchContent = newContent)
                                    )
                                }
                            }
                        } else {
                            // Responses arriving while the state is not Loaded are dropped.
                            currState
                        }
                    }
                }
        }
    }

    fun onRetry() = doLoad()

    /**
     * Restores the page's initial search id and clears the visible search. The query is cleared
     * before the search id changes, so the pipeline's check on _query.value discards the pair that
     * the id change emits.
     */
    fun onSearchCanceled() {
        _state.update { currState ->
            if (currState is SearchableScreenState.Loaded) {
                currState.copy(
                    page = currState.page.copy(
                        searchId = currState.page.initialSearchId,
                        currentSearch = null,
                        currentSearchContent = emptyList()
                    )
                )
            } else {
                currState
            }
        }
        _query.update { "" }
        (_state.value as? SearchableScreenState.Loaded)?.let { loaded ->
            _searchId.update { loaded.page.initialSearchId }
        }
    }

    /**
     * The visible text updates at once while the search waits for the debounce; a blank query
     * starts no search and leaves the previous results on screen.
     */
    fun onSearchTermChanged(query: String) {
        _state.update { currState ->
            if (currState is SearchableScreenState.Loaded) {
                currState.copy(
                    page = currState.page.copy(currentSearch = query)
                )
            } else {
                currState
            }
        }
        _query.update { query }
    }
}

/**
 * Returns a new list in which each paginated grid whose id equals gridId is replaced by
 * transform's result, searching inside tabs recursively; all other components, including
 * non-matching grids, are returned unchanged, so with no match the content equals the input.
 */
fun List<ComponentViewData>.findAndUpdate(
    gridId: String,
    transform: (PaginatedGridComponentViewData) -> PaginatedGridComponentViewData
): List<ComponentViewData> {
    return map {
        when (it) {
            is TabsComponentViewData ->
                it.copy(tabs = it.tabs.map { tab: TabComponentViewData ->
                    tab.copy(components = tab.components.findAndUpdate(gridId, transform))
                })
            is PaginatedGridComponentViewData ->
                if (it.id == gridId) transform(it) else it
            else ->
                it
        }
    }
}
