/*
 * Wraps an optional list of update items; updates is null when the key is missing or null.
 */
package com.solrino.data.model.hybrid

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HybridUpdateResponse(
    @Json(name = "updates") val updates: List<HybridUpdateItem>?
)
