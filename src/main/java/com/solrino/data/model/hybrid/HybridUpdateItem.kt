/*
 * Holds one update entry: reference and locale are required, tourLanguage may be null, and
 * response carries a GenericPageResponse payload.
 */
package com.solrino.data.model.hybrid

import com.solrino.data.model.GenericPageResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HybridUpdateItem(
    @Json(name = "reference") val reference: String,
    @Json(name = "locale") val locale: String,
    @Json(name = "tourLanguage") val tourLanguage: String?,
    @Json(name = "response") val response: GenericPageResponse
)
