/*
 * Moshi model for a rectangle given by its south-west and north-east corner points.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoundsResponse(
    @Json(name = "southWest")
    val southWest: LocationPointResponse,
    @Json(name = "northEast")
    val northEast: LocationPointResponse,
)
