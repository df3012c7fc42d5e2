package com.solrino.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.solrino.domain.model.location.LocationRequestState
import com.solrino.domain.usecase.FetchInteractiveMapDataV2UseCase
import com.solrino.domain.usecase.FetchSelectedMapFiltersHasBeenUpdatedUseCase
import com.solrino.domain.usecase.GetPageUseCase
import com.solrino.domain.usecase.SearchInteractiveMapMarkersDataUseCase
import com.solrino.domain.usecase.SearchInteractiveMapPageDataUseCase
import com.solrino.domain.usecase.location.GetLocationRequestStateUseCase
import com.solrino.presentation.model.component.BoundsViewData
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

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

    private val _query = MutableStateFlow("")
    private val _selectedTab =
        MutableStateFlow<MapState.Loaded.MapTabSection>(MapState.Loaded.MapTabSection.Trending)
    private val _selectedMarkerSid = MutableStateFlow<String?>(null)

    private val _selectedMarkerViewData = MutableStateFlow<MarkerViewData?>(null)
    val selectedMarkerViewData: StateFlow<MarkerViewData?> = _selectedMarkerViewData.asStateFlow()

    private val _searchResult = MutableStateFlow<SearchMapPageViewData?>(null)
    val searchResult: StateFlow<SearchMapPageViewData?> = _searchResult.asStateFlow()

    private val _state = MutableStateFlow<MapState>(MapState.Loading)
    val state: StateFlow<MapState> = _state.asStateFlow()

    private var lastRequestedBbox: String? = null

    private var currentBounds: BoundsViewData? = null
    private var mapUpdatesJob: Job? = null
    private var canMakeRequest = true

    init {
        fetchSelectedMapFilters()
        getSelectedMarkerFavInfo()
    }

    private fun fetchInteractiveMapData(boundsBox: String?) {
        viewModelScope.launch {
            fetchInteractiveMapDataUseCase.execute(boundsBox, _selectedTab.value.toMapTabLabel())
                .map { it.toViewData() }
                .onCompletion {
                    // Re-arms the polling loop. If a different non-null bounds string was recorded
                    // while this request ran, it is fetched next and then forgotten.
                    canMakeRequest = true
                    val requestedBounds = lastRequestedBbox
                    if (requestedBounds != boundsBox && requestedBounds is String) {
                        fetchInteractiveMapData(requestedBounds)
                        lastRequestedBbox = null
                        return@onCompletion
                    }
                }
                .catch { error ->
                    error(
                        "something went wrong when trying to fetch map interactive markers. \n${error.cause}"
                    )
                }.firstOrNull()?.let { data ->
                    if (currentBounds == null) {
                        // Seeds bounds only from the first response; after that the camera
                        // callbacks own them.
                        currentBounds = data.bounds
                    }
                    // Nothing is emitted unless the location flow yields a value. A location that
                    // isn't Available becomes a null position.
                    getLocationRequestStateUseCase.get().firstOrNull()?.let { locationState ->
                        _state.emit(
                            MapState.Loaded(
                                content = data,
                                location = getUserLastKnownLocationLatLong(locationState),
                                analytics = data.analytics,
                            )
                        )
                    }
                }
        }
    }

    private fun fetchSearchPage() {
        viewModelScope.launch(Dispatchers.IO) {
            // Typing "mus" then "muse" within 300 ms searches only "muse". firstOrNull ends the
            // collection after one result, so each call serves a single query.
            _query.debounce(300.milliseconds).distinctUntilChanged()
                .filter { query -> query.isNotBlank() }
                .flatMapMerge { query ->
                    searchInteractiveMapPageDataUseCase.execute(query)
                }
                .map { it.toViewData() }
                .catch { error ->
                    error(
                        "something went wrong when trying to fetch item pages data. \n${error.cause}"
                    )
                }.firstOrNull()?.let {
                    _searchResult.emit(it)
                }
        }
    }

    private fun fetchSelectedMapFilters() {
        viewModelScope.launch {
            fetchSelectedMapFiltersHasBeenUpdatedUseCase.execute().collect {
                // Every filter change refetches for the current bounds, or with null bounds before
                // the camera has reported any.
                fetchInteractiveMapData(currentBounds?.toString())
            }
        }
    }

    private fun getSelectedMarkerFavInfo() {
        viewModelScope.launch {
            // The marker is looked up in the Loaded content at the moment the sid changes. It is
            // null when the state isn't Loaded or no marker matches. Re-emitting the same sid does
            // nothing, since StateFlow skips equal values.
            _selectedMarkerSid.flatMapLatest { id ->
                flowOf(
                    (_state.value as? MapState.Loaded)?.content?.markers?.firstOrNull { marker ->
                        marker.item.sid == id
                    }
                )
            }.collect(_selectedMarkerViewData)
        }
    }

    private fun getUserLastKnownLocationLatLong(locationState: LocationRequestState): LatLng? =
        if (locationState is LocationRequestState.Available) {
            LatLng(
                locationState.latitude.toDouble(),
                locationState.longitude.toDouble()
            )
        } else {
            null
        }

    private fun restartMapUpdates() {
        fetchInteractiveMapData(boundsBox = currentBounds?.toString())
        startMapUpdates()
    }

    private fun searchInteractiveMapData(bbox: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            _query.debounce(300.milliseconds).distinctUntilChanged()
                .filter { query -> query.isNotBlank() }
                .flatMapMerge { query ->
                    searchInteractiveMapMarkersDataUseCase.execute(query, bbox)
                }
                .map { it.toViewData() }
                .onCompletion {
                    // Same hand-off as the map fetch: re-arms polling and chases any newer
                    // recorded bounds.
                    canMakeRequest = true
                    val requestedBounds = lastRequestedBbox
                    if (requestedBounds != bbox && requestedBounds is String) {
                        fetchInteractiveMapData(requestedBounds)
                        lastRequestedBbox = null
                        return@onCompletion
                    }
                }
                .catch { error ->
                    error(
                        "something went wrong when trying to fetch search markers data. \n${error.cause}"
                    )
                }.firstOrNull()?.let { latestData ->
                    _state.update {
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

    private fun sendMarkerAnalytics(data: MarkerViewData) {
        onTrackEvent(
            AnalyticEvent.SelectComponent(
                analyticsInfo = data.analytics,
            )
        )
    }

    /**
     * Null bounds always count as needing a fetch; otherwise the fetch happens when they differ
     * from the recorded request.
     */
    private fun shouldFetchNewData(lastBbox: String?): Boolean =
        lastBbox?.let { it != lastRequestedBbox } ?: true

    private fun startMapUpdates() {
        // Cancels any earlier loop so repeated starts never run two pollers.
        mapUpdatesJob?.cancel()
        mapUpdatesJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                val lastBbox = currentBounds?.toString()
                // The flag is cleared before the asynchronous fetch and set back only in that
                // fetch's onCompletion, so the loop keeps at most one poll-triggered request in
                // flight and skips ticks while it runs.
                if (shouldFetchNewData(lastBbox) && canMakeRequest) {
                    canMakeRequest = false
                    fetchInteractiveMapData(lastBbox)
                }
                delay(300.milliseconds)
            }
        }
    }

    fun onCancelSearch() {
        _state.update {
            when (it) {
                is MapState.Loaded -> {
                    it.copy(query = null)
                }
                else -> {
                    it
                }
            }
        }
        _query.update { _ ->
            ""
        }
        // Fetches the current area at once, then resumes polling.
        restartMapUpdates()
    }

    override fun onCleared() {
        super.onCleared()
        mapUpdatesJob?.cancel()
    }

    fun onMapCameraMoved(
        northEastLatitude: Double?,
        northEastLongitude: Double?,
        southWestLatitude: Double?,
        southWestLongitude: Double?
    ) {
        // A partial camera report keeps the previous bounds.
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
            // Constructor order is south-west first, then north-east.
            currentBounds = BoundsViewData(southWest, northEast)
        }
    }

    fun onMapLoaded() {
        when (val loadedState = _state.value) {
            is MapState.Loaded -> {
                onTrackScreen(
                    AnalyticScreen.GenericScreen(
                        analyticsInfo = loadedState.analytics
                    )
                )
            }

            else -> {}
        }
    }

    fun onMapReadyToLoad() {
        startMapUpdates()
    }

    fun onMarkerCardClicked(analytics: Map<String, String>) {
        onTrackEvent(
            AnalyticEvent.SelectComponent(
                analyticsInfo = analytics
            )
        )
    }

    /**
     * View data is cleared first so the card closes even before the sid change is processed.
     */
    fun onMarkerClosed() {
        viewModelScope.launch {
            _selectedMarkerViewData.emit(null)
            _selectedMarkerSid.emit(null)
        }
    }

    fun onMarkerSelected(markerViewData: MarkerViewData?) {
        markerViewData?.let {
            viewModelScope.launch {
                sendMarkerAnalytics(it)
                _selectedMarkerSid.emit(it.item.sid)
            }
        }
    }

    fun onSearchItemSelected(selectedMarkerViewData: MarkerViewData) {
        viewModelScope.launch {
            _state.update {
                when (it) {
                    is MapState.Loaded -> {
                        // Shows only the chosen result and drops the user location from the map
                        // state.
                        it.copy(
                            content = it.content.copy(
                                markers = listOf(selectedMarkerViewData)
                            ),
                            location = null,
                        )
                    }
                    else -> {
                        it
                    }
                }
            }
            // Runs after the state update, so the lookup finds the marker in the one-item list.
            onMarkerSelected(selectedMarkerViewData)
        }
    }

    fun onSearchTextChanged(searchText: String) {
        // Polling is stopped first, because a poll would emit a new Loaded state and replace the
        // search markers.
        mapUpdatesJob?.cancel()
        _state.update {
            when (it) {
                is MapState.Loaded -> {
                    it.copy(query = searchText)
                }
                else -> {
                    it
                }
            }
        }
        _query.update {
            searchText
        }
        // Search starts only from 3 characters. Every longer keystroke launches fresh one-shot
        // collectors for both pages and markers.
        if (searchText.length >= 3) {
            fetchSearchPage()
            searchInteractiveMapData(currentBounds?.toString())
        }
    }

    fun onTabClicked(selectedTab: MapState.Loaded.MapTabSection) {
        _selectedTab.update { _ ->
            selectedTab
        }
        // Without known bounds nothing is fetched now; the next fetch reads the new tab anyway.
        currentBounds?.let {
            fetchInteractiveMapData(it.toString())
        }
    }

    fun showAllSearchMarkers() {
        mapUpdatesJob?.cancel()
        viewModelScope.launch {
            // Reads the current search result; null until a search has produced one. Items without
            // a marker are dropped, and the state is left as is if none remain.
            _searchResult.firstOrNull()?.let { data ->
                if (data.items.isNotEmpty()) {
                    val markers = data.items.mapNotNull { it.marker }
                    val bounds = data.bounds
                    // Replaces markers and bounds together so the map frames exactly the search
                    // hits.
                    _state.update {
                        when {
                            markers.isNotEmpty() && it is MapState.Loaded -> {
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
}
