package com.solrino.data.model

import com.solrino.domain.model.beacons.csasmr.CSBeaconsExperienceModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CSBeaconsExperienceResponse(
    @Json(name = "beacons") val beacons: List<CSBeaconResponse>,
    @Json(name = "introScreen") val introScreen: CSIntroScreenResponse,
    @Json(name = "weathersScreen") val weathersScreen: CSWeatherScreenResponse,
    @Json(name = "loadingScreenText") val loadingScreenText: String?,
    @Json(name = "loadingScreenModel") val loadingScreen: CSLoadingScreenResponse,
    @Json(name = "btPermissionText") val btPermissionText: String?,
    @Json(name = "analytics") val analytics: Map<String, String>?,
    @Json(name = "backgroundURL") val backgroundURL: String?,
    @Json(name = "backgroundPlaceholderURL") val backgroundPlaceholderURL: String?,
    @Json(name = "droneAudioUrl") val droneAudioUrl: String?,
    @Json(name = "preloadBeaconIds") val preloadBeaconIds: List<String>?,
    @Json(name = "downloadingText") val downloadingText: String?,
) {
    /**
     * Null strings become "", null analytics becomes an empty map and null preloadBeaconIds
     * becomes an empty list. The loading screen text and downloading text are passed into the
     * loading screen mapping. The eighth constructor argument is always null here. For example, a
     * payload without droneAudioUrl yields "" in that slot.
     */
    fun toDomain() = CSBeaconsExperienceModel(
        beacons.map { it.toDomain() },
        introScreen.toDomain(),
        weathersScreen.toDomain(),
        loadingScreen.toDomain(loadingScreenText.orEmpty(), downloadingText.orEmpty()),
        btPermissionText.orEmpty(),
        analytics ?: mapOf(),
        backgroundURL.orEmpty(),
        null,
        backgroundPlaceholderURL.orEmpty(),
        droneAudioUrl.orEmpty(),
        preloadBeaconIds.orEmpty(),
    )
}
