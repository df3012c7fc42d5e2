/*
 * Keeps the app's small persistent settings in one SharedPreferences instance: theme, language,
 * font scale, the walkthrough flag, rating-dialog bookkeeping, an offline analytics id and a
 * migration flag. It also stores a JSON map from beacon track file names to their local paths.
 * That map is read, changed and written back inside synchronized blocks on this instance. Location
 * availability is held only in memory as a StateFlow, which starts as Requesting and is replaced
 * through updateLocationRequestState.
 */
package com.solrino.data.datasource

import android.content.SharedPreferences
import androidx.core.content.edit
import com.solrino.domain.model.configuration.ThemeConfigurationModel
import com.solrino.domain.model.location.LocationRequestState
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LocalDataSource(private val sharedPreferences: SharedPreferences) {
    /**
     * Private mutable source of the location state; readers only ever get the read-only view
     * below.
     */
    private val _locationRequestState: MutableStateFlow<LocationRequestState> =
        MutableStateFlow(LocationRequestState.Requesting)

    private val locationRequestState: StateFlow<LocationRequestState> =
        _locationRequestState.asStateFlow()

    fun setTheme(theme: ThemeConfigurationModel) {
        sharedPreferences.edit {
            putInt("theme", theme.index)
        }
    }

    /**
     * Falls back to the index of SYSTEM when no theme has been saved yet.
     */
    fun getTheme(): ThemeConfigurationModel {
        return ThemeConfigurationModel.find(
            sharedPreferences.getInt("theme", ThemeConfigurationModel.SYSTEM.index)
        )
    }

    fun setLanguage(language: String) {
        sharedPreferences.edit {
            putString("language", language)
        }
    }

    /**
     * On first use nothing is saved, so the default language is computed and written back. Later
     * calls then return the same tag even if the device locale changes, e.g. "en-US" stays after
     * the locale becomes Spanish.
     */
    fun getLanguage(): String {
        return sharedPreferences.getString("language", null)
            ?: getDefaultLanguage().also {
                setLanguage(it)
            }
    }

    fun setFontScale(scale: Float) {
        sharedPreferences.edit {
            putFloat("font_scale", scale)
        }
    }

    fun getFontScale(): Float {
        return sharedPreferences.getFloat("font_scale", 1f)
    }

    fun getOfflineAnalyticsId(): String? {
        return sharedPreferences.getString("offline_analytics_id_key", null)
    }

    fun setOfflineAnalyticsId(id: String) {
        // Passing true makes the edit commit synchronously instead of applying in the background,
        // so the id is on disk when this returns.
        sharedPreferences.edit(true) {
            putString("offline_analytics_id_key", id)
        }
    }

    fun markWalkThroughAsSeen() {
        sharedPreferences.edit { putBoolean("walkthrough_seen", true) }
    }

    fun isWalkThroughSeen(): Boolean {
        return sharedPreferences.getBoolean("walkthrough_seen", false)
    }

    /**
     * Wraps the stored count modulo cycle. With cycle 3 and a stored 2, (2 + 1) % 3 gives 0, which
     * is saved and returned. A cycle of 0 throws ArithmeticException.
     */
    fun getAndIncreaseRatingCounter(cycle: Int): Int {
        val counter = (sharedPreferences.getInt("dialog_counter", 0) + 1) % cycle
        sharedPreferences.edit {
            putInt("dialog_counter", counter)
        }
        return counter
    }

    fun setDaysToShowRatingAgain(daysAmount: Int) {
        sharedPreferences.edit {
            putInt("dialog_remaining_days_to_show_again", daysAmount)
        }
    }

    fun getDaysAmountToShowRatingAgain(): Int {
        return sharedPreferences.getInt("dialog_remaining_days_to_show_again", 0)
    }

    fun setRatingShownDate() {
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val dateString = dateFormat.format(currentDate)
        sharedPreferences.edit {
            putString("dialog_counter_shown_date", dateString)
        }
    }

    /**
     * Returns null when no date was ever saved or the key holds an empty string. Otherwise it
     * parses the "yyyy-MM-dd" text written by setRatingShownDate.
     */
    fun getRatingShownDate(): Date? {
        val dateString = sharedPreferences.getString("dialog_counter_shown_date", "")
        return if (dateString.isNullOrEmpty()) {
            null
        } else {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            dateFormat.parse(dateString)
        }
    }

    /**
     * A saved "default_language" wins. Otherwise the device locale is used as a BCP 47 tag, such
     * as "en-US".
     */
    fun getDefaultLanguage(): String {
        return sharedPreferences.getString("default_language", null) ?: Locale.getDefault().toLanguageTag()
    }

    fun setMediaPlayerV4MigrationDoneState(isDone: Boolean) {
        sharedPreferences.edit {
            putBoolean("media_player_v4_migration_done", isDone)
        }
    }

    fun getMediaPlayerV4MigrationDoneState(): Boolean {
        return sharedPreferences.getBoolean("media_player_v4_migration_done", false)
    }

    /**
     * Read-modify-write of the whole JSON map under the lock, so two concurrent downloads cannot
     * drop each other's entry. The nested lock in getBeaconsTracksRoutesMap is re-entrant, so it
     * does not deadlock.
     */
    fun setDownloadBeaconTrackRoute(fileName: String, localRoute: String) {
        synchronized(this) {
            val map = getBeaconsTracksRoutesMap().toMutableMap()
            map[fileName] = localRoute
            // the local route is also saved under its own key: [local route]: [local route]
            map[localRoute] = localRoute

            val modifiedMap = map.toJson()
            sharedPreferences.edit {
                putString("downloaded_cs_beacons_tracks_routes", modifiedMap)
            }
        }
    }

    /**
     * Writes an empty string rather than removing the key; fromJson turns that into an empty map.
     */
    fun deleteDownloadedBeaconTracksRoutes() {
        sharedPreferences.edit {
            putString("downloaded_cs_beacons_tracks_routes", "")
        }
    }

    /**
     * Returns an empty string when the file name has no saved route.
     */
    fun getDownloadBeaconTrackRoute(fileName: String): String {
        return getBeaconsTracksRoutesMap()[fileName] ?: ""
    }

    private fun getBeaconsTracksRoutesMap() =
        synchronized(this) {
            sharedPreferences.getString("downloaded_cs_beacons_tracks_routes", "").fromJson()
        }

    fun setDownloadedCSBeaconsTimestamp(date: Long) {
        sharedPreferences.edit {
            putLong("downloaded_cs_beacons_timestamp", date)
        }
    }

    /**
     * Builds a new Moshi instance and adapter on every call to convert between the map and its
     * JSON text.
     */
    private fun getBeaconTracksRoutesMapAdapter() = Moshi.Builder().build()
        .adapter<Map<String, String>>(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            )
        )

    /**
     * A missing or empty stored string, or JSON that decodes to null, all give an empty map.
     */
    private fun String?.fromJson(): Map<String, String> {
        return if (this.isNullOrEmpty()) {
            mapOf()
        } else {
            getBeaconTracksRoutesMapAdapter().fromJson(this) ?: mapOf()
        }
    }

    private fun Map<String, String>.toJson(): String {
        return getBeaconTracksRoutesMapAdapter().toJson(this)
    }

    fun updateLocationRequestState(locationRequestState: LocationRequestState) {
        // StateFlow skips emissions equal to the current value, so collectors only see real
        // changes.
        this._locationRequestState.update { locationRequestState }
    }

    fun getLocationRequestState(): StateFlow<LocationRequestState> =
        this.locationRequestState

    /**
     * Formats an Available state as "latitude, longitude", e.g. "41.3, 2.1". Every other state
     * gives an empty string.
     */
    fun getLocationAsString(): String {
        return when (val value = locationRequestState.value) {
            is LocationRequestState.Available -> {
                "${value.latitude}, ${value.longitude}"
            }
            else -> ""
        }
    }
}
