/*
 * Holds one beacon entry read from JSON and converts it to the domain beacon model.
 */
package com.solrino.data.model

import com.solrino.domain.model.beacons.csasmr.CSBeaconModel
import com.solrino.domain.model.beacons.csasmr.CSBeaconTrackModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CSBeaconResponse(
  @Json(name = "beaconId") val beaconId: String,
  @Json(name = "closeExperience") val isCloseExperienceBeacon: Boolean?,
  @Json(name = "minRssi") val minRssi: Int?,
  @Json(name = "tracks") val tracks: List<CSBeaconTrackResponse>,
  @Json(name = "ignoreBeaconIds") val ignoreBeaconIds: List<String>?
) {
  /**
   * Splits the ID into two-character groups joined by colons, so "A1B2C3" becomes "A1:B2:C3" and
   * an odd-length "ABC" becomes "AB:C". Absent optional fields become 1, false or an empty list.
   */
  fun toDomain(): CSBeaconModel {
    return CSBeaconModel(
      beaconId = beaconId.chunked(2).joinToString(separator = ":") { it },
      minRssi = minRssi ?: 1,
      isCloseExperienceBeacon = isCloseExperienceBeacon ?: false,
      tracks = tracks.map { it.toDomain() },
      ignoreBeaconIds = ignoreBeaconIds ?: emptyList()
    )
  }
}
