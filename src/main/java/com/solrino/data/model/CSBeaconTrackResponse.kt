/*
 * Holds one audio track entry of a beacon and converts it to the domain track model.
 */
package com.solrino.data.model

import com.solrino.domain.model.beacons.csasmr.CSBeaconTrackModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CSBeaconTrackResponse(
  @Json(name = "weatherId") val weatherId: String?,
  @Json(name = "sfxTrackUrl") val sfxTrackUrl: String?,
  @Json(name = "weatherTrackUrl") val weatherTrackUrl: String?,
  @Json(name = "backgroundMusicUrl") val backgroundMusicUrl: String?,
  @Json(name = "trackText") val trackText: String?,
  @Json(name = "analytics") val analytics: Map<String, String>?,
) {
  /**
   * Every absent or null text field becomes an empty string and absent analytics an empty map, so
   * the domain model holds no nulls.
   */
  fun toDomain(): CSBeaconTrackModel {
    return CSBeaconTrackModel(
      weatherId = weatherId ?: "",
      sfxTrackUrl = sfxTrackUrl ?: "",
      weatherTrackUrl = weatherTrackUrl ?: "",
      backgroundMusicUrl = backgroundMusicUrl ?: "",
      trackText = trackText ?: "",
      analytics = analytics ?: emptyMap()
    )
  }
}
