/*
 * Nearby venue bar data: sid and venue name, each null when absent.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearbyVenueBarResponse(
    @Json(name = "sid")
    val sid: String?,
    @Json(name = "venueName")
    val venueName: String?
)
