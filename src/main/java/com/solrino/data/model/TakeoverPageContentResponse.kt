package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A data class for mapping the JSON response for a page takeover.
 */
@JsonClass(generateAdapter = true)
data class TakeoverPageContentResponse(
    @Json(name = "reference")
    val reference: String?,
    @Json(name = "sidReference")
    val sidReference: String?,
    @Json(name = "locale")
    val locale: String,
    @Json(name = "tourLanguage")
    val tourLanguage: String?,
    @Json(name = "location")
    val location: String,
    @Json(name = "size")
    val size: Long
)
