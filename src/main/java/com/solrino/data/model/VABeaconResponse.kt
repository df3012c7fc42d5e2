package com.solrino.data.model

import com.solrino.domain.model.beacons.va.VABeaconModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VABeaconResponse(
    @Json(name = "macAddress") val macAddress: String,
    @Json(name = "uuid") val uuid: String,
    @Json(name = "major") val major: Int,
    @Json(name = "minor") val minor: Int,
    @Json(name = "minRssi") val minRssi: Int,
    @Json(name = "action") val action: ActionResponse,
    @Json(name = "image") val image: ImageContainerImageResponse?,
    @Json(name = "analytics") val analytics: Map<String, String>?
) {
    /**
     * An absent image becomes a null image value, and absent analytics becomes an empty map, so
     * the domain model never receives a null map.
     */
    fun toDomain(): VABeaconModel {
        return VABeaconModel(
            macAddress = macAddress,
            uuid = uuid,
            major = major,
            minor = minor,
            minRssi = minRssi,
            action = action.toDomain(),
            image = image?.url,
            analytics = analytics ?: emptyMap()
        )
    }
}
