/*
 * Drives an interactive map screen. It fetches map component data for the visible bounding box and
 * the selected tab, and keeps that data fresh with a 300 ms polling loop. It also runs debounced
 * keyword searches for both a results page and matching markers, resolves the selected marker from
 * the loaded markers, and reports analytics through the delegated tracker. Camera callbacks write
 * currentBounds, the polling loop reads it, and the flags canMakeRequest and lastRequestedBbox are
 * shared between the loop and the completion handlers of both map-data fetches. Polling starts
 * only after onMapReadyToLoad, is cancelled on every search text change, and is restarted by
 * onCancelSearch or by text shorter than three characters.
 */
package com.solrino.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.solrino.domain.model.component.InteractiveMapComponentModelV2
import com.solrino.domain.model.location.LocationRequestState
import com.solrino.domain.model.map.SearchMapPageModel
import com.solrino.domain.model.page.GenericPageModel
import com.solrino.domain.usecase.FetchInteractiveMapDataV2UseCase
import com.solrino.domain.usecase.FetchSelectedMapFiltersHasBeenUpdatedUseCase
import com.solrino.domain.usecase.GetPageUseCase
import com.solrino.domain.usecase.SearchInteractiveMapMarkersDataUseCase
import com.solrino.domain.usecase.SearchInteractiveMapPageDataUseCase
import com.solrino.domain.usecase.location.GetLocationRequestStateUseCase
import com.solrino.presentation.model.component.BoundsViewData
import com.solrino.presentation.model.component.InteractiveMapComponentViewDataV2
import com.solrino.presentation.model.component.LocationPointViewData
import com.solrino.presentation.model.component.MarkerViewData
import com.solrino.presentation.model.component.SearchMapPageViewData
import com.solrino.presentation.ui.analytics.AnalyticEvent
import com.solrino.presentation.ui.analytics.AnalyticScreen
import com.solrino.presentation.ui.analytics.delegate.AnalyticsTrackerDelegate
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * onTrackEvent and onTrackScreen, used below, come from analyticsTrackerDelegate through Kotlin
 * interface delegation.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@Suppress("TooManyFunctions")
internal class InteractiveMapV2ViewModel(
    private val fetchInteractiveMapDataUseCase: FetchInteractiveMapDataV2UseCase,
    private val searchInteractiveMapMarkersDataUseCase: SearchInteractiveMapMarkersDataUseCase,
    private val searchInteractiveMapPageDataUseCase: SearchInteractiveMapPageDataUseCase,
    private val fetchSelectedMapFiltersHasBeenUpdatedUseCase: FetchSelectedMapFiltersHasBeenUpdatedUseCase,
    private val getLocationRequestStateUseCase: GetLocationRequestStateUseCase,
    private val getGenericPage: GetPageUseCase,
    private val analyticsTrackerDelegate: AnalyticsTrackerDelegate,
): ViewModel(), AnalyticsTrackerDelegate by analyticsTrackerDelegate {

    /**
     * Raw search text shared by fetchSearchPage and searchInteractiveMapData; both debounce it, so
     * only a value that stays unchanged for 300 ms is searched.
     */
    private val _query = MutableStateFlow("")
    /**
     * Tab passed as a label to every map fetch and marker search; it starts on Trending until
     * onTabClicked changes it.
     */
    private val _selectedTab =
        MutableStateFlow<MapState.Loaded.MapTabSection>(MapState.Loaded.MapTabSection.Trending)
    /**
     * Selected marker SID; getSelectedMarkerFavInfo turns each new value into
     * selectedMarkerViewData, and equal consecutive values are conflated by the StateFlow.
     */
    private val _selectedMarkerSid = MutableStateFlow<String?>(null)

    /**
     * Marker shown in the detail card, or null when nothing is selected or the SID no longer
     * matches a loaded marker.
     */
    private val _selectedMarkerViewData = MutableStateFlow<MarkerViewData?>(null)
    val selectedMarkerViewData: StateFlow<MarkerViewData?> = _selectedMarkerViewData.asStateFlow()

    /**
     * Holds the first result of the latest page search; search errors leave the previous value in
     * place.
     */
    private val _searchResult = MutableStateFlow<SearchMapPageViewData?>(null)
    val searchResult: StateFlow<SearchMapPageViewData?> = _searchResult.asStateFlow()

    /**
     * Starts as Loading, becomes Loaded only after a fetch returns data and the location state
     * flow yields a value, and becomes Error on any fetch failure.
     */
    private val _state = MutableStateFlow<MapState>(MapState.Loading)
    val state: StateFlow<MapState> = _state.asStateFlow()

    /**
     * When non-null, shouldFetchNewData skips polls for these same bounds, and a fetch that
     * completes for other bounds refetches this one and then clears it.
     */
    private var lastRequestedBbox: String? = null

    /**
     * Set by onMapCameraMoved, or seeded from the first fetched response while the camera has not
     * reported bounds yet; its toString form is the bbox sent to the use cases.
     */
    private var currentBounds: BoundsViewData? = null
    /**
     * Polling loop handle; it is cancelled but never reset to null, which onSearchTextChanged
     * relies on to know polling was started before.
     */
    private var mapUpdatesJob: Job? = null
    /**
     * Gate that allows only one poll-triggered fetch at a time: the loop clears it before
     * fetching, and each map fetch's onCompletion sets it back.
     */
    private var canMakeRequest = true

    /**
     * Both collectors start at construction, so a filter update can trigger a fetch before the map
     * reports it is ready.
     */
    init {
        fetchSelectedMapFilters()
        getSelectedMarkerFavInfo()
    }

    /**
     * Takes only the first emitted item from the use case; a null boundsBox requests data without
     * a box.
     */
    private fun fetchInteractiveMapData(boundsBox: String?) {
        viewModelScope.launch {
            fetchInteractiveMapDataUseCase.execute(boundsBox, _selectedTab.value.toMapTabLabel())
                .toViewData()
                .onCompletion {
                    // onCompletion runs whether the flow ends, fails, or is cut short by
                    // firstOrNull, so the polling gate always reopens.
                    canMakeRequest = true
                    val requestedBounds = lastRequestedBbox
                    // If other bounds were queued while this request ran, they are fetched now,
                    // e.g. boundsBox "A" finishing with "B" queued triggers a fetch for "B" and
                    // clears the queue.
                    if (requestedBounds != boundsBox && requestedBounds is String) {
                        fetchInteractiveMapData(requestedBounds)
                        lastRequestedBbox = null
                        return@onCompletion
                    }
                }
                .catch<InteractiveMapComponentViewDataV2?> { error ->
                    emitExploreMapError(this, error)
                }.firstOrNull()?.let { data ->
                    if (currentBounds == null) {
                        // Only the first response seeds the bounds; later responses never
                        // overwrite bounds reported by the camera.
                        currentBounds = data.bounds
                    }
                    // The Loaded state is emitted only if the location flow yields a value; an
                    // empty location flow leaves state unchanged.
                    getLocationRequestStateUseCase.get().firstOrNull()?.let { locationState ->
                        _state.emit(
                            MapState.Loaded(
                                content = data,
                                userLastLocation = getUserLastKnownLocationLatLong(locationState),
                                analytics = data.analytics,
                            )
                        )
                    }
                }
        }
    }

    /**
     * Each call launches a new one-shot collector on IO that stores at most one page result; a
     * null from the error path is dropped by the let.
     */
    private fun fetchSearchPage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Because _query is a StateFlow, its current value is seen at once and emitted after
            // 300 ms without a newer value; blank text never reaches the use case.
            _query.debounce(300.milliseconds).distinctUntilChanged()
                .filter { query -> query.isNotBlank() }
                .flatMapMerge { query ->
                    searchInteractiveMapPage(query)
                }
                .toSearchPageViewData()
                .catch<SearchMapPageViewData?> { error ->
                    emitSearchPageError(this, error)
                }.firstOrNull()?.let {
                    // Only the first mapped page is kept, because firstOrNull cancels the search
                    // flow after it.
                    _searchResult.emit(it)
                }
        }
    }

    /**
     * Runs for the ViewModel's lifetime, refetching with the bounds current at each filter update.
     */
    private fun fetchSelectedMapFilters() {
        viewModelScope.launch {
            fetchSelectedMapFiltersHasBeenUpdatedUseCase.execute().collect {
                // With no bounds reported yet, the fetch is made with a null box.
                fetchInteractiveMapData(currentBounds?.toString())
            }
        }
    }

    /**
     * flatMapLatest drops a pending lookup when a newer SID arrives; the result is pushed straight
     * into _selectedMarkerViewData, which acts as the collector.
     */
    private fun getSelectedMarkerFavInfo() {
        viewModelScope.launch {
            // The lookup reads the markers in state at the moment the SID changes, giving null
            // when state is not Loaded or no marker has that SID.
            _selectedMarkerSid.flatMapLatest { id ->
                flowOf(
                    (_state.value as? MapState.Loaded)?.content?.markers?.firstOrNull { marker ->
                        marker.item.sid == id
                    }
                )
            }.collect(_selectedMarkerViewData)
        }
    }

    /**
     * Converts an available location to a LatLng, with both coordinates turned into Double; every
     * other location state gives null.
     */
    private fun getUserLastKnownLocationLatLong(locationState: LocationRequestState): LatLng? =
        if (locationState is LocationRequestState.Available) {
            LatLng(
                locationState.latitude.toDouble(),
                locationState.longitude.toDouble()
            )
        } else {
            null
        }

    /**
     * Fetches once at the current bounds right away, then restarts the periodic loop.
     */
    private fun restartMapUpdates() {
        fetchInteractiveMapData(boundsBox = currentBounds?.toString())
        startMapUpdates()
    }

    /**
     * The bbox is captured when the call is made, so later camera moves do not change this search.
     */
    private fun searchInteractiveMapData(bbox: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Shares the debounce, distinct and non-blank rules of fetchSearchPage, but fetches
            // markers for the bbox and current tab.
            _query.debounce(300.milliseconds).distinctUntilChanged()
                .filter { query -> query.isNotBlank() }
                .flatMapMerge { query ->
                    searchInteractiveMapFlow(bbox, query)
                }
                .toViewData()
                .onCompletion {
                    // Same completion handling as fetchInteractiveMapData: it reopens the gate and
                    // fetches any bounds queued in the meantime.
                    canMakeRequest = true
                    val requestedBounds = lastRequestedBbox
                    if (requestedBounds != bbox && requestedBounds is String) {
                        fetchInteractiveMapData(requestedBounds)
                        lastRequestedBbox = null
                        return@onCompletion
                    }
                }
                .catch<InteractiveMapComponentViewDataV2?> {
                    // On failure the state becomes Error and a null is emitted, so firstOrNull
                    // returns null and the update below is skipped.
                    onSearchFailed(this)
                }.firstOrNull()?.let { latestData ->
                    _state.update {
                        // Search results replace only the content of a Loaded state, keeping
                        // search text and location; a Loading or Error state is left unchanged.
                        when (it) {
                            is MapState.Loaded -> {
                                it.copy(content = latestData)
                            }
                            else -> {
                                it
                            }
                        }
                    }
                }
        }
    }

    /**
     * Sends a SelectComponent event carrying the marker's own analytics map.
     */
    private fun sendMarkerAnalytics(data: MarkerViewData) {
        onTrackEvent(
            AnalyticEvent.SelectComponent(
                analytics = data.analytics,
            )
        )
    }

    /**
     * True when bounds are unknown or differ from lastRequestedBbox; e.g. lastRequestedBbox null
     * with bounds known gives true, so only canMakeRequest then spaces the requests.
     */
    private fun shouldFetchNewData(lastBbox: String?): Boolean =
        lastBbox?.let { it != lastRequestedBbox } ?: true

    private fun startMapUpdates() {
        // Cancelling first keeps at most one polling loop alive per call.
        mapUpdatesJob?.cancel()
        // The loop runs on IO, but each fetchInteractiveMapData call launches its own coroutine in
        // viewModelScope.
        mapUpdatesJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                val lastBbox = currentBounds?.toString()
                // The gate is cleared before the fetch is launched, so the next tick 300 ms later
                // skips unless that fetch has already completed.
                if (shouldFetchNewData(lastBbox) && canMakeRequest) {
                    canMakeRequest = false
                    fetchInteractiveMapData(lastBbox)
                }
                delay(300.milliseconds)
            }
        }
    }

    /**
     * Clears the search from state and query, then brings back normal map data for the current
     * bounds.
     */
    fun onCancelSearch() {
        _state.update {
            when (it) {
                is MapState.Loaded -> {
                    it.copy(searchText = null)
                }
                else -> {
                    it
                }
            }
        }
        // A blank query is filtered out by both search flows, so pending searches do not fire on
        // it.
        _query.update { _ ->
            ""
        }
        restartMapUpdates()
    }

    /**
     * Stops the polling loop when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        mapUpdatesJob?.cancel()
    }

    /**
     * Bounds change only when all four corners are known; any null corner keeps the previous
     * bounds.
     */
    fun onMapCameraMoved(
        northEastLatitude: Double?,
        northEastLongitude: Double?,
        southWestLatitude: Double?,
        southWestLongitude: Double?
    ) {
        if (
            northEastLatitude != null &&
            northEastLongitude != null &&
            southWestLatitude != null &&
            southWestLongitude != null
        ) {
            val northEast = LocationPointViewData(
                northEastLatitude,
                northEastLongitude
            )
            val southWest = LocationPointViewData(
                southWestLatitude,
                southWestLongitude
            )
            // BoundsViewData takes the south-west corner first and the north-east corner second.
            currentBounds = BoundsViewData(southWest, northEast)
        }
    }

    /**
     * The screen view is tracked only when data has loaded, using the analytics map from the last
     * Loaded state.
     */
    fun onMapLoaded() {
        when (val loadedState = _state.value) {
            is MapState.Loaded -> {
                onTrackScreen(
                    AnalyticScreen.GenericScreen(
                        properties = loadedState.analytics
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * The first loop tick fetches at once, because canMakeRequest starts true.
     */
    fun onMapReadyToLoad() {
        startMapUpdates()
    }

    /**
     * Tracks a card click with the analytics map supplied by the caller.
     */
    fun onMarkerCardClicked(analytics: Map<String, String>) {
        onTrackEvent(
            AnalyticEvent.SelectComponent(
                analytics = analytics
            )
        )
    }

    /**
     * Clears the shown marker first, then the SID, so the card hides even though the SID lookup
     * also yields null.
     */
    fun onMarkerClosed() {
        viewModelScope.launch {
            _selectedMarkerViewData.emit(null)
            _selectedMarkerSid.emit(null)
        }
    }

    /**
     * A null marker is ignored; the analytics event is sent before the SID is emitted, and
     * re-selecting the same SID does not rerun the lookup because the StateFlow drops equal
     * values.
     */
    fun onMarkerSelected(markerViewData: MarkerViewData?) {
        markerViewData?.let {
            viewModelScope.launch {
                sendMarkerAnalytics(it)
                _selectedMarkerSid.emit(it.item.sid)
            }
        }
    }

    /**
     * The map is narrowed to the chosen marker and the user location is cleared before selection,
     * so the SID lookup finds the marker in the updated list.
     */
    fun onSearchItemSelected(selectedMarkerViewData: MarkerViewData) {
        viewModelScope.launch {
            _state.update {
                when (it) {
                    is MapState.Loaded -> {
                        it.copy(
                            content = it.content.copy(
                                markers = listOf(selectedMarkerViewData)
                            ),
                            userLastLocation = null,
                        )
                    }
                    else -> {
                        it
                    }
                }
            }
            onMarkerSelected(selectedMarkerViewData)
        }
    }

    /**
     * Every change stops polling; three or more characters start both searches, and shorter text
     * restarts polling only if it had been started before.
     */
    fun onSearchTextChanged(searchText: String) {
        mapUpdatesJob?.cancel()
        _state.update {
            when (it) {
                is MapState.Loaded -> {
                    it.copy(searchText = searchText)
                }
                else -> {
                    it
                }
            }
        }
        _query.update {
            searchText
        }
        // For example, "ab" restarts polling while "abc" launches a page search and a marker
        // search at the current bounds.
        if (searchText.length >= 3) {
            fetchSearchPage()
            searchInteractiveMapData(currentBounds?.toString())
        } else if (mapUpdatesJob != null) {
            startMapUpdates()
        }
    }

    /**
     * The new tab is used by the next fetch; one is made here only if bounds are already known.
     */
    fun onTabClicked(selectedTab: MapState.Loaded.MapTabSection) {
        _selectedTab.update { _ ->
            selectedTab
        }
        currentBounds?.let {
            fetchInteractiveMapData(it.toString())
        }
    }

    /**
     * Polling stops so the search markers are not replaced by the next poll.
     */
    fun showAllSearchMarkers() {
        mapUpdatesJob?.cancel()
        viewModelScope.launch {
            // firstOrNull on a StateFlow returns its current value at once; a null result or an
            // empty item list does nothing.
            _searchResult.firstOrNull()?.let { data ->
                if (data.items.isNotEmpty()) {
                    // Items without a marker are skipped; if none has one, state keeps its
                    // content.
                    val markers = data.items.mapNotNull { it.marker }
                    val bounds = data.bounds
                    _state.update {
                        when {
                            markers.isNotEmpty() && it is MapState.Loaded -> {
                                // Both the camera bounds and the markers come from the search
                                // result, replacing the polled content.
                                it.copy(
                                    content = it.content.copy(
                                        bounds = bounds,
                                        markers = markers
                                    )
                                )
                            }
                            else -> {
                                it
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun searchInteractiveMapPage(s: String): Flow<SearchMapPageModel> {
        return searchInteractiveMapPageDataUseCase.execute(s)
    }

    /**
     * Builds the search flow for searchInteractiveMapData: reads the currently
     * selected map tab and executes the search use case for the given bbox
     * (and keyword) against that tab.
     */
    private fun searchInteractiveMapFlow(
        bbox: String?,
        keyword: String,
    ): Flow<InteractiveMapComponentModelV2> =
        searchInteractiveMapMarkersDataUseCase.execute(
            bbox,
            (_selectedTab.value as MapState.Loaded.MapTabSection).toMapTabLabel(),
            keyword,
        )

    /**
     * Records the bbox that was last requested by searchInteractiveMapData.
     */
    private suspend fun recordRequestedBbox(bbox: String) {
        // Any later fetch that completes for other bounds will refetch this one.
        lastRequestedBbox = bbox
    }

    /**
     * Marks boundsBox as the last requested box and reopens the polling gate, so polls skip these
     * same bounds but may fetch others.
     */
    private suspend fun resetMapRequestState(
        boundsBox: String?,
        collector: FlowCollector<InteractiveMapComponentViewDataV2?>,
        e: Throwable
    ) {
        lastRequestedBbox = boundsBox
        canMakeRequest = true
    }

    /**
     * Catch handler for searchInteractiveMapData: logs the failure, transitions
     * the map state to [MapState.Error], and emits a `null` component to the
     * downstream collector.
     */
    private suspend fun onSearchFailed(
        collector: FlowCollector<InteractiveMapComponentViewDataV2?>,
    ) {
        Log.d("InteractiveMapV2ViewModel", "Search in Explore Map Data Failed To Update")
        _state.emit(MapState.Error)
        // The null lets firstOrNull finish without data, so the caller makes no content update.
        collector.emit(null)
    }

    /**
     * Logs and sets Error without emitting downstream, so firstOrNull gets nothing and no Loaded
     * state is built.
     */
    private suspend fun emitExploreMapError(
        collector: FlowCollector<InteractiveMapComponentViewDataV2?>,
        e: Throwable
    ) {
        Log.d(
            InteractiveMapV2ViewModel::class.java.simpleName,
            "Explore Map Data Failed To Update"
        )
        _state.emit(MapState.Error)
    }

    /**
     * Sets Error and emits null, which the caller's let drops, so searchResult keeps its previous
     * page.
     */
    private suspend fun emitSearchPageError(
        collector: FlowCollector<SearchMapPageViewData?>,
        e: Throwable
    ) {
        Log.d(
            InteractiveMapV2ViewModel::class.java.simpleName,
            "Search Page in Explore Map Data Failed To Update"
        )
        _state.emit(MapState.Error)
        collector.emit(null)
    }

    // Refetches the map data for the current bounds whenever the selected filters change
    private val selectedMapFiltersCollector: FlowCollector<Unit>
        get() = FlowCollector {
            // Passes null as the box when the camera has not reported bounds.
            fetchInteractiveMapData(currentBounds?.toString())
        }

    /**
     * Flat-map for [getSelectedMarkerFavInfo]: for the given page SID, loads the
     * page, reads its favorite flag and forwards the selected marker with that
     * flag applied.
     */
    private suspend fun FlowCollector<MarkerViewData?>.emitFavoriteMarker(
        viewModel: InteractiveMapV2ViewModel,
        page: String?,
    ) {
        // Load errors are caught before the marker step and turned into false, so a failed page
        // load still forwards the marker as not favorite.
        val favoriteFlow = viewModel.getGenericPage.get(page ?: "")
            .let { InteractiveMapV2ViewModelFavoriteFlow(it) }
            .catch { onFavoriteInfoError(it) }

        // Each favorite value yields one copy of the currently selected marker, or null when none
        // matches.
        emitAll(
            InteractiveMapV2ViewModelMarkerFavoriteFlow(
                favoriteFlow,
                viewModel
            )
        )
    }

    /**
     * Catch block for [getSelectedMarkerFavInfo]: logs the error and emits an unfavorited result.
     */
    private suspend fun FlowCollector<Boolean>.onFavoriteInfoError(e: Throwable) {
        // Logs the error under a fixed tag.
        Log.e("SolrinoError", "Error adding marker to favorite", e)
        // The false value flows on to the marker step, so the marker is still emitted as not
        // favorite.
        emit(false)
    }

    /**
     * Flow for [getSelectedMarkerFavInfo]: reads the page's favorite flag
     * from the actionBar and forwards it as the current favorite status.
     */
    private class InteractiveMapV2ViewModelFavoriteFlow(
        private val source: Flow<GenericPageModel>,
    ) : Flow<Boolean> {
        /**
         * The flow is cold: each collect subscribes to the page source again.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(InteractiveMapV2ViewModelFavoriteFlowCollector(collector))
        }
    }

    /**
     * Collector lambda for [InteractiveMapV2ViewModelFavoriteFlow]: forwards the
     * page's current favorite status to the downstream collector.
     */
    private class InteractiveMapV2ViewModelFavoriteFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<GenericPageModel> {
        override suspend fun emit(value: GenericPageModel) {
            // A missing action bar or a null flag counts as not favorite.
            val isFavorite = value.actionBar?.favorite ?: false
            collector.emit(isFavorite)
        }
    }

    /**
     * Flow for [getSelectedMarkerFavInfo]: for each favorite status of the page,
     * emits the selected marker's info with the favorite flag updated.
     */
    private class InteractiveMapV2ViewModelMarkerFavoriteFlow(
        private val source: Flow<Boolean>,
        private val viewModel: InteractiveMapV2ViewModel,
    ) : Flow<MarkerViewData?> {
        override suspend fun collect(collector: FlowCollector<MarkerViewData?>) {
            // Each favorite value is handed to the marker collector along with the ViewModel, so
            // it can read the current state.
            source.collect(InteractiveMapV2ViewModelMarkerFavoriteCollector(collector, viewModel))
        }
    }

    /**
     * Collector lambda for [InteractiveMapV2ViewModelMarkerFavoriteFlow]: forwards
     * the selected marker's info with the provided favorite status.
     */
    private class InteractiveMapV2ViewModelMarkerFavoriteCollector(
        private val collector: FlowCollector<MarkerViewData?>,
        private val viewModel: InteractiveMapV2ViewModel,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // State and the selected SID are read when each favorite value arrives, not when the
            // page request started.
            val markerViewData = when (val state = viewModel._state.value) {
                is MapState.Loaded -> {
                    state.content.markers.firstOrNull { marker ->
                        marker.item.sid == viewModel._selectedMarkerSid.value
                    }?.let { marker ->
                        marker.copy(item = marker.item.copy(isFavorite = value))
                    }
                }

                else -> null
            }
            // A null is forwarded when state is not Loaded or the SID no longer matches any
            // marker.
            collector.emit(markerViewData)
        }
    }
}

// Maps each domain model to its view data
private fun Flow<InteractiveMapComponentModelV2>.toViewData():
Flow<InteractiveMapComponentViewDataV2> {
    // Each item is converted as it arrives, so order and count match the source.
    return transform { emit(InteractiveMapComponentViewDataV2.from(it)) }
}

/**
 * Converts each search page model to view data one to one; errors pass through to the caller's
 * catch.
 */
private fun Flow<SearchMapPageModel>.toSearchPageViewData(): Flow<SearchMapPageViewData> {
    return transform { emit(SearchMapPageViewData.from(it)) }
}
