/*
 * Wraps the beacon list from one JSON response and maps each entry to a VABeaconModel, keeping
 * list order.
 */
package com.solrino.data.model

import com.solrino.domain.model.beacons.va.VABeaconModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VABeaconsExperienceResponse(
    @Json(name = "beacons") val beacons: List<VABeaconResponse>
) {
    fun toDomain(): List<VABeaconModel> {
        return beacons.map { it.toDomain() }
    }
}
