/*
 * Holds a required download url and an optional hybridEnabled flag, which is null when absent.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VenueDownloadUrlResponse(
    @Json(name = "url") val url: String,
    @Json(name = "hybridEnabled") val hybridEnabled: Boolean?
)
