/*
 * Holds one day's entry, with a required day string and optional opening hours, mapped to JSON by
 * Moshi.
 */
package com.solrino.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BlockContentDayResponse(
    @Json(name = "day")
    public val day: String,
    @Json(name = "openingHours")
    public val openingHours: String?
)
