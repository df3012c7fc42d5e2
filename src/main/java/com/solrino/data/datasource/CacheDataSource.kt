/*
 * Keeps shared in-memory app state in one object and hands it out to readers. Pages sit in an
 * immutable map held by a StateFlow, and collectors of one page's flow see each replacement of it.
 * User details go through a replaying SharedFlow, and filters, beacons and drone audio state
 * through StateFlows, each written by its update or set method. Weather, venue, experience and
 * tour language are plain fields with no flow, so a reader sees only the value stored at the
 * moment it reads.
 */
package com.solrino.data.datasource

import com.solrino.domain.model.beacons.csasmr.CSAudioDronePlayerState
import com.solrino.domain.model.beacons.csasmr.CSBeaconsExperienceModel
import com.solrino.domain.model.beacons.util.ScanResultAverageRssi
import com.solrino.domain.model.map.MapFilterModel
import com.solrino.domain.model.page.GenericPageModel
import com.solrino.domain.model.user.UserDetailsModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

class CacheDataSource {

    // Cache for pages, keyed by page id
    private val _cache = MutableStateFlow<Map<String, GenericPageModel>>(mapOf())

    /**
     * With replay of one, a new collector gets the last emitted details at once; before the first
     * updateUserDetails, collectors get nothing and wait.
     */
    private val userDetails = MutableSharedFlow<UserDetailsModel>(replay = 1)

    /**
     * Returns the keys of the current map snapshot, so pages stored after this call are not in the
     * returned set.
     */
    fun getAllPageKeys(): Set<String> =
        _cache.value.keys

    /**
     * Emits nothing until the id is present; distinctUntilChanged skips map updates that leave
     * this id's page equal, such as storing another id's page.
     */
    fun getPage(id: String): Flow<GenericPageModel> =
        _cache.mapNotNull { it[id] }.distinctUntilChanged()

    fun getUserProfile(): SharedFlow<UserDetailsModel> =
        userDetails.asSharedFlow()

    private val _selectedMapFilters = MutableStateFlow<List<MapFilterModel>>(emptyList())
    fun getSelectedMapFilters(): StateFlow<List<MapFilterModel>> = _selectedMapFilters.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * an event sent while no one collects is lost.
     */
    private val _selectedMapFiltersHasBeenUpdated = MutableSharedFlow<Unit>()
    fun getSelectedMapFiltersHasBeenUpdated(): SharedFlow<Unit> =
        _selectedMapFiltersHasBeenUpdated.asSharedFlow()

    /**
     * Holds the empty string until the first updateClosestBeaconId call.
     */
    private var _closestBeaconId = MutableStateFlow("")
    fun getClosestBeaconId(): StateFlow<String> = _closestBeaconId.asStateFlow()

    private var _nearbyBeacons = MutableStateFlow<List<ScanResultAverageRssi>>(listOf())
    fun getNearbyBeacons(): StateFlow<List<ScanResultAverageRssi>> = _nearbyBeacons.asStateFlow()

    private var csDroneAudioPlayerState =
        MutableStateFlow<CSAudioDronePlayerState>(CSAudioDronePlayerState.Stop)

    fun getCSAudioDronePlayerState(): StateFlow<CSAudioDronePlayerState> =
        csDroneAudioPlayerState.asStateFlow()

    private var selectedCSWeather: String? = null

    fun getCSWeather(): String? =
        selectedCSWeather
    var nearbyVenueId: String? = null
        private set

    private var beaconExperience: CSBeaconsExperienceModel? = null
    fun getCSBeaconsExperience(): CSBeaconsExperienceModel? =
        beaconExperience

    private var selectedTourLanguage: String = ""

    fun updatePage(id: String, newPage: GenericPageModel) {
        // The current map is copied before the put, so a collector's earlier map is never changed
        // under it; storing a page equal to the existing one yields an equal map, which the
        // StateFlow does not emit.
        _cache.update { cache ->
            cache.toMutableMap().update(id, newPage)
        }
    }

    suspend fun updateUserDetails(model: UserDetailsModel) {
        userDetails.emit(model)
    }

    fun updateSelectedMapFilters(filters: List<MapFilterModel>) {
        _selectedMapFilters.update { oldFilters ->
            filters
        }
    }

    fun updateSelectedTourLanguage(language: String) {
        this.selectedTourLanguage = language
    }

    fun updateNearbyVenueId(nearbyVenueId: String?) {
        this.nearbyVenueId = nearbyVenueId
    }

    suspend fun setSelectedMapFiltersHasBeenUpdated() {
        _selectedMapFiltersHasBeenUpdated.emit(Unit)
    }

    suspend fun updateClosestBeaconId(beaconId: String) {
        // Emitting to a MutableStateFlow sets its value without waiting; sending the same id twice
        // gives collectors only one emission.
        _closestBeaconId.emit(beaconId)
    }

    suspend fun updateNearbyBeacons(beacons: List<ScanResultAverageRssi>) {
        _nearbyBeacons.emit(beacons)
    }

    suspend fun setCSAudioDronePlayerState(playerState: CSAudioDronePlayerState) {
        csDroneAudioPlayerState.emit(playerState)
    }

    fun setCSWeather(weatherId: String) {
        this.selectedCSWeather = weatherId
    }

    fun updateCSBeaconsExperience(experience: CSBeaconsExperienceModel) {
        this.beaconExperience = experience
    }
}

// Stores the page under the given id and returns the map
internal fun MutableMap<String, GenericPageModel>.update(
    id: String,
    page: GenericPageModel
): Map<String, GenericPageModel> = apply {
    // The receiver itself is changed and returned, so callers must pass a copy, as updatePage does
    // with toMutableMap.
    put(id, page)
}
